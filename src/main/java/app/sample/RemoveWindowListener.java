/*
 * Animation listener that finishes removing a StandOutWindow view once its animation ends, and
 * takes the service out of the foreground when J_14() comes back empty.
 */
package app.sample;

import android.view.animation.Animation;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

public class RemoveWindowListener implements Animation.AnimationListener
{
    public final StandOutWindow window;
    public final Window view;
    public final int windowId;
    
    public RemoveWindowListener(final StandOutWindow window, final Window view, final int windowId) {
        this.window = window;
        this.view = view;
        this.windowId = windowId;
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        // This runs only after the animation ends, so the view stays attached while the animation
        // plays.
        this.window.c.removeView(this.view);
        this.view.G = 0;
        StandOutWindow.i.J_3(this.windowId, this.window.getClass());
        // When J_14() returns an empty collection, stopForeground(true) also removes the
        // foreground notification.
        if (this.window.J_14().size() == 0) {
            StandOutWindow.J(this.window, false);
            this.window.stopForeground(true);
        }
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}
