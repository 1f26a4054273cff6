/*
 * Posts the view's display info to the EventBus under a decoded event name; getDisplayInfo() is
 * read when run() executes, not at construction.
 */
package app.sample;

import umcm.player.LiveSet;
import umcm.player.player.RZSurfaceView;

public class DisplayInfoUpdater implements Runnable
{
    public final RZSurfaceView view;

    public DisplayInfoUpdater(RZSurfaceView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        EventBus.dispatch(LiveSet.decodeString(""), view.getDisplayInfo());
    }
}
