/*
 * Swallows every touch on the view it is attached to: onTouch returns true, so the view's own
 * onTouchEvent is not called.
 */
package app.sample;

import android.view.MotionEvent;
import android.view.View;

import umcm.player.player.PlayerController;

public class TouchConsumer implements View.OnTouchListener {
    public final PlayerController controller;

    public TouchConsumer(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
