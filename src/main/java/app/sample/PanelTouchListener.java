/*
 * Lets the user drag a panel to set its height as a fraction of its container. A move applies the
 * touch-derived height only while it lies between the minimum and the limit left by the bar. On
 * release, the stored percentage is clamped into that range and saved to the controller. Every
 * event is consumed.
 */
package app.sample;

import android.view.MotionEvent;
import android.view.View;

import androidx.percentlayout.widget.PercentFrameLayout;

import umcm.player.player.PlayerController;

public class PanelTouchListener implements View.OnTouchListener
{
    public final PlayerController controller;
    
    public PanelTouchListener(final PlayerController controller) {
        this.controller = controller;
    }
    
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // When resizing is off or the controller is locked, the event is consumed without any
        // action, so the view's own touch handling does not run.
        if (!PlayerController.isResizable(this.controller) || PlayerController.isLocked(this.controller)) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true on DOWN is what keeps the later MOVE and UP events coming to this
            // listener.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release, clamp the panel height between the minimum and the space left by the bar
            final PercentFrameLayout.LayoutParams params = (PercentFrameLayout.LayoutParams)PlayerController.getPanelView(this.controller).getLayoutParams();
            // The upper limit is the share of the container not taken by the bar; for example, a
            // 100 px bar in a 1000 px container gives 0.9.
            final float minHeight = 1.0f - PlayerController.getBarView(this.controller).getHeight() / (float)PlayerController.getContainerView(this.controller).getHeight();
            if (params.getPercentLayoutInfo().heightPercent < PlayerController.getMinHeightPercent(this.controller)) {
                params.getPercentLayoutInfo().heightPercent = PlayerController.getMinHeightPercent(this.controller);
                PlayerController.getPanelView(this.controller).setLayoutParams(params);
            }
            else if (params.getPercentLayoutInfo().heightPercent > minHeight) {
                params.getPercentLayoutInfo().heightPercent = minHeight;
                PlayerController.getPanelView(this.controller).setLayoutParams(params);
            }
            // Saves the final percentage, whether it was clamped or left unchanged.
            PlayerController.setHeightPercent(this.controller, params.getPercentLayoutInfo().heightPercent);
        }
        else {
            final PercentFrameLayout.LayoutParams params = (PercentFrameLayout.LayoutParams)PlayerController.getPanelView(this.controller).getLayoutParams();
            // The touch y relative to the touched view is added to the panel top; for example, top
            // 400 plus 50 in a 1000 px container gives 1 - 450/1000 = 0.55.
            final float height = 1.0f - (PlayerController.getPanelView(this.controller).getY() + event.getY()) / PlayerController.getContainerView(this.controller).getHeight();
            final float minHeight2 = 1.0f - PlayerController.getBarView(this.controller).getHeight() / (float)PlayerController.getContainerView(this.controller).getHeight();
            // Out-of-range positions are ignored rather than clamped, so the last in-range height
            // stays until release.
            if (height >= PlayerController.getMinHeightPercent(this.controller) && height < minHeight2) {
                params.getPercentLayoutInfo().heightPercent = height;
                PlayerController.getPanelView(this.controller).setLayoutParams(params);
            }
        }
        return true;
    }
}
