/*
 * Runnable that calls the static RZStreamingWindow.update on the window given at construction.
 */
package app.sample;

import rz.window.RZStreamingWindow;

public class StreamingWindowTask implements Runnable
{
    public final RZStreamingWindow window;
    
    public StreamingWindowTask(final RZStreamingWindow w) {
        this.window = w;
    }
    
    @Override
    public void run() {
        RZStreamingWindow.update(this.window);
    }
}
