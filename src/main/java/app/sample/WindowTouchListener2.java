/*
 * Forwards each touch on a view to the StandOut window service for one window id, and reports the
 * event as consumed if either of the two service calls returns true.
 */
package app.sample;

import android.view.MotionEvent;
import android.view.View;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

public class WindowTouchListener2 implements View.OnTouchListener {

    public final Window window;
    public final StandOutWindow standOut;
    public final int windowId;

    public WindowTouchListener2(Window window, StandOutWindow standOut, int windowId) {
        this.window = window;
        this.standOut = standOut;
        this.windowId = windowId;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both calls run before their results are combined, so J_22 still runs when K has already
        // returned true.
        boolean handledByStandOut = standOut.K(windowId, window, v, event);
        boolean handledBySubclass = standOut.J_22(windowId, window, v, event);
        return handledBySubclass || handledByStandOut;
    }

}
