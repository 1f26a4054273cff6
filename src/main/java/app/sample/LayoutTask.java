/*
 * Runs as a task that hands one params object to the window's J for each Integer that J_14
 * returns. The ids are read when the task runs, not when it is made.
 */
package app.sample;

import rz.window.RZBitmapWindow;

/**
 * Applies new layout params to the floating window, on the UI thread.
 */
public class LayoutTask implements Runnable {
    public final RZBitmapWindow window;
    public final StandOutLayoutParams params;

    public LayoutTask(RZBitmapWindow window, StandOutLayoutParams params) {
        this.window = window;
        this.params = params;
    }

    @Override
    public void run() {
        for (Integer id : window.J_14()) {
            window.J(id, params);
        }
    }
}
