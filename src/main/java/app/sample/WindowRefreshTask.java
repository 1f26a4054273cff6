/*
 * Runnable that calls g() on the StandOutWindow given at construction.
 */
package app.sample;

import wei.mark.standout.StandOutWindow;

public class WindowRefreshTask implements Runnable
{
    public final StandOutWindow window;
    
    public WindowRefreshTask(final StandOutWindow w) {
        this.window = w;
    }
    
    @Override
    public void run() {
        this.window.g();
    }
}
