/*
 * J builds the floating frame: a VideoView filling it, a close button at the top left and a title
 * centred at the top, then plays parentWindow's URL from its saved position. parentWindow holds
 * the shared state: it supplies the URL, title, size, icon and nick, and receives the position
 * along with the close and foreground requests. J posts a StreamingWindowTask one second after
 * setup, and update stores the playback position and posts the next task while getShowFlag holds.
 * Every closing path calls stop first, so the last position is saved before playback ends.
 */
package rz.window;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.hi.smarthibroad.R;

import app.sample.PlayerFlags;
import app.sample.StandOutLayoutParams;
import app.sample.StreamingWindowTask;
import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

/**
 * The floating window of a streamed video (the VOD, or a live room whose video is a stream): the video
 * from the window's URL, on from where it was, with its title and a close button back to the app.
 * StreamingWindowTask keeps the position it has reached, each second.
 */
public class RZStreamingWindow extends StandOutWindow implements View.OnClickListener {
    /**
     * May be null, so every use below is guarded; without it nothing plays, the title is empty and
     * defaults apply.
     */
    private RZWindow parentWindow;
    private VideoView videoView;

    @Override
    public void J(int id, FrameLayout frame) {
        parentWindow = StandOutWindow.J();
        videoView = new VideoView(this);
        frame.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ImageButton close = new ImageButton(this);
        close.setImageResource(R.drawable.umcm_btn_live_popup_off);
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setOnClickListener(this);
        // The 34 by 30 dp button becomes pixels through the display density, so at density 2.0 it
        // is 68 by 60 pixels.
        frame.addView(close, new FrameLayout.LayoutParams((int) (34 * metrics.density), (int) (30 * metrics.density), Gravity.TOP | Gravity.START));
        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setText(parentWindow == null ? "" : parentWindow.getVideoTitle());
        frame.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (parentWindow != null && parentWindow.getVideoURL() != null) {
            videoView.setVideoURI(Uri.parse(parentWindow.getVideoURL()));
            // Seeking before start resumes from the last position that update or stop stored in
            // the parent.
            videoView.seekTo(parentWindow.getLastPosition());
            videoView.start();
        }
        // Posted even without a parent; update then returns at once, so the loop ends after one
        // tick.
        videoView.postDelayed(new StreamingWindowTask(this), 1000);
    }

    /** Keeps the position reached, and asks again a second later while the window is up. */
    public static void update(RZStreamingWindow window) {
        if (window.videoView == null || window.parentWindow == null) return;
        window.parentWindow.setLastPosition(window.videoView.getCurrentPosition());
        if (window.parentWindow.getShowFlag()) window.videoView.postDelayed(new StreamingWindowTask(window), 1000);
    }

    @Override
    public StandOutLayoutParams J_19(int id, Window window) {
        // Chooses the window type value by API level, one value from Android O on and another
        // below it.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 2038 : 2002;
        if (parentWindow != null) {
            // The size comes from the parent's display width and height; without a parent it is
            // 480 by 290.
            return new StandOutLayoutParams(this, id, parentWindow.getDisplayWidth(), parentWindow.getDisplayHeight(), Integer.MIN_VALUE, Integer.MIN_VALUE, type);
        }
        return new StandOutLayoutParams(this, id, 480, 290, Integer.MIN_VALUE, Integer.MIN_VALUE, type);
    }

    @Override
    public int K_8(int id) {
        return super.K_8(id) | PlayerFlags.g | PlayerFlags.e | PlayerFlags.i | PlayerFlags.c;
    }

    @Override
    public void onClick(View view) {
        // Only the close button registers this listener, so every click that arrives here comes
        // from it.
        if (parentWindow != null) parentWindow.closeAndBringToActivity();
    }

    private void stop() {
        if (videoView != null) {
            // The position is read before stopPlayback, so the value saved is the one that was
            // just playing.
            if (parentWindow != null) parentWindow.setLastPosition(videoView.getCurrentPosition());
            videoView.stopPlayback();
        }
    }

    @Override
    public void J_20() {
        stop();
        // Saves the position and stops playback, runs the superclass step, then brings the parent
        // to the foreground.
        super.J_20();
        if (parentWindow != null) parentWindow.bringToForeground(true);
    }

    @Override
    public void L_7() {
        stop();
        super.J_20();
        // Does the same stop and superclass call as J_20, but resets the parent's show flag
        // instead of bringing the parent forward.
        if (parentWindow != null) parentWindow.resetShowFlag();
    }

    @Override
    public void i_3() {
        stop();
        super.i_3();
        if (parentWindow != null) parentWindow.bringToForeground(true);
    }

    @Override
    public int i() {
        // The icon here and the title below come from the parent when there is one, and from the
        // superclass otherwise.
        return parentWindow == null ? super.i() : parentWindow.getNotificationIconResource();
    }

    @Override
    public String J_17() {
        return parentWindow == null ? super.J_17() : parentWindow.getVideoTitle();
    }

    @Override
    public String i(int id) {
        // Gives the master's nick, or an empty string when there is no parent.
        return parentWindow == null ? "" : parentWindow.getMasterNick();
    }

    @Override
    public Intent J_16(int id) {
        return StandOutWindow.K_4(this, RZStreamingWindow.class, id);
    }

    @Override
    public boolean J_22(int id, Window window, View view, MotionEvent event) {
        return false;
    }
}
