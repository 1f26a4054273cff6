/*
 * Forwards each touch to Window.J(window).K, passing window.M, the window, the view and the event.
 * The returned boolean tells Android whether the touch was consumed.
 */
package app.sample;

import android.view.MotionEvent;
import android.view.View;

import wei.mark.standout.ui.Window;

public class WindowTouchListener implements View.OnTouchListener {

    public final Window window;

    public WindowTouchListener(final Window window) {
        this.window = window;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        return Window.J(window).K(window.M, window, view, motionEvent);
    }
}
