/*
 * When an animation ends, detaches the given window from the StandOutWindow's window manager and
 * sets the window's G to 0. Start and repeat events are ignored.
 */
package app.sample;

import android.view.animation.Animation;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

public class AnimationEndListener implements Animation.AnimationListener
{
    public final StandOutWindow standOutWindow;
    public final Window window;
    
    public AnimationEndListener(final StandOutWindow standOutWindow, final Window window) {
        this.standOutWindow = standOutWindow;
        this.window = window;
    }
    
    public void onAnimationEnd(final Animation animation) {
        // Removal waits for the end event, so the window stays attached while the animation plays.
        this.standOutWindow.mWindowManager.removeView(this.window);
        this.window.G = 0;
    }
    
    public void onAnimationRepeat(final Animation animation) {
    }
    
    public void onAnimationStart(final Animation animation) {
    }
}
