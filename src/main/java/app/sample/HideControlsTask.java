/*
 * Runnable that hides player controls. When the controller's popup is showing, it hides only the
 * control and bar views; otherwise it hides the whole controller.
 */
package app.sample;

import android.view.View;

import umcm.player.player.PlayerController;

public class HideControlsTask implements Runnable
{
    public final PlayerController controller;
    
    public HideControlsTask(final PlayerController controller) {
        this.controller = controller;
    }
    
    @Override
    public void run() {
        if (PlayerController.getPopup(this.controller) != null && PlayerController.getPopup(this.controller).isShowing()) {
            PlayerController.getControlView(this.controller).setVisibility(View.INVISIBLE);
            // GONE, unlike the INVISIBLE used just above, also frees the bar's layout space.
            PlayerController.getBarView(this.controller).setVisibility(View.GONE);
        }
        else {
            this.controller.setVisibility(View.GONE);
        }
    }
}
