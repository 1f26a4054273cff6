/*
 * Builds the player screen from the Intent's extras, adds the video surface, audio and controller,
 * and registers itself as the current player parent in PlayerState2 and PlayerData. Only then does
 * it let the controller start connecting to chat. Requests from the controls (rotation, floating
 * window, closing) come back here through PlayerParent. While the screen is away, the surface may
 * live in the floating window and a service may hold a waiting notification; onResume undoes both.
 * destroy is the single teardown path, reached from onDestroy and from the controller.
 */
package umcm.player.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.sample.PlayerStarterBase;
import app.sample.PlayerState2;
import rz.window.RZWindow;
import umcm.net.ChatNetMgr;
import umcm.player.AbsStarterDelegate;
import umcm.player.data.PlayerDelegateData;
import umcm.player.data.VideoData;
import umcm.player.player.service.PlayerSavedService;

/**
 * The live player screen: the video (PlayerVideo), its sound (PlayerAudio) and the controls with the chat
 * (PlayerController), for the VideoData and PlayerDelegateData of its Intent. Leaving it while it waits
 * (PlayerHomeMode.SAVED_SERVICE) leaves the waiting notification behind, which brings it back.
 */
public class PlayerActivity extends AppCompatActivity implements PlayerParent<PlayerVideo, PlayerController> {
    private VideoData videoData;
    private PlayerDelegateData delegateData;
    private PlayerVideo video;
    private PlayerAudio audio;
    private PlayerController controller;
    private RZWindow window;
    private FrameLayout root;
    private FrameLayout.LayoutParams videoParams;
    /**
     * Set by the first destroy, so later calls do nothing, such as onDestroy after the controller
     * has already closed the screen.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoData = getIntent().getParcelableExtra(PlayerStarterBase.EXTRA_VIDEO_DATA);
        delegateData = getIntent().getParcelableExtra(PlayerStarterBase.EXTRA_DELEGATE_DATA);
        // Without video data there is nothing to play, so the screen closes before any view or
        // registration is made.
        if (videoData == null) {
            finish();
            return;
        }
        // Reopened by the waiting notification, whose Intent holds the video only: the host app is the same.
        if (delegateData == null && getStarterDelegate() != null) delegateData = PlayerStarterBase.delegateData(getStarterDelegate());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // The video is sized 16:9 to the screen's width using integer division: a width of 1080
        // gives a height of 607.
        int height = width * 9 / 16;
        root = new FrameLayout(this);
        audio = new PlayerAudio(this);
        video = new PlayerVideo(this, width, height, 16f / 9f, false);
        videoParams = new FrameLayout.LayoutParams(width, height);
        // The surface is added before the controller so the controls draw over the video.
        root.addView(video.surfaceView, videoParams);
        controller = new PlayerController(this);
        root.addView(controller, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // Registration comes before startConnecting, so the parent is set when the connection's
        // steps begin.
        PlayerState2.setPlayerParent(this);
        PlayerData.getInstance().setPlayerParent(this);
        PlayerData.getInstance().setPlayerActivity(this);
        controller.startConnecting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen stops the waiting notification service started in
        // onUserLeaveHint and closes any floating window.
        stopService(new Intent(this, PlayerSavedService.class));
        if (window != null) window.close();
        // Back from the bitmap window: the video's view comes back under the controls.
        if (video != null && video.surfaceView.getParent() != root) {
            if (video.surfaceView.getParent() != null) ((android.view.ViewGroup) video.surfaceView.getParent()).removeView(video.surfaceView);
            root.addView(video.surfaceView, 0, videoParams);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Only the SAVED_SERVICE mode leaves a notification, and not while the screen is
        // finishing; without delegate data the platform's play icon is used.
        if (videoData != null && videoData.getHomeMode() == PlayerHomeMode.SAVED_SERVICE && !isFinishing()) {
            startService(new Intent(this, PlayerSavedService.class)
                    .setAction(PlayerSavedService.NOTIFICATION_MAKE)
                    .putExtra("PARAM_VIDEO_DATA", videoData)
                    .putExtra("PARAM_NOTIFICATION_ICON", delegateData == null ? android.R.drawable.ic_media_play : delegateData.getNotificationIconId()));
        }
    }

    @Override
    protected void onDestroy() {
        destroy();
        super.onDestroy();
    }

    @Override
    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        // Chat is dropped first, then readiness, audio, video and window are stopped, and the
        // registrations are cleared last.
        ChatNetMgr.disconnectByUserAction();
        ChatNetMgr.disconnect();
        PlayerState2.setReady(false);
        if (audio != null) audio.stop();
        if (video != null) video.onDestroy();
        if (window != null) window.destroy();
        // PlayerState2's parent is cleared only if it is still this screen, so one set by another
        // parent stays; PlayerData's entries are cleared unconditionally.
        if (PlayerState2.getPlayerParent() == this) PlayerState2.setPlayerParent(null);
        PlayerData.getInstance().setPlayerParent(null);
        PlayerData.getInstance().setPlayerActivity(null);
        // If the screen is not already finishing, destroy finishes it too, so a call coming from
        // the controller closes the screen.
        if (!isFinishing()) finish();
    }

    @Override
    public void requestOrientationChange() {
        // Portrait switches to landscape; any other orientation switches to portrait.
        setRequestedOrientation(getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Goes on in the floating window, over other apps. */
    @Override
    public void requestOutStandScreen() {
        // The window is made on the first call and reused afterwards; onResume closes it and
        // destroy destroys it.
        if (window == null) window = new RZWindow(getStarterDelegate(), this);
        if (!PlayerState2.isSecondFlag()) root.removeView(video.surfaceView); // the bitmap window shows it
        window.show(PlayerState2.isSecondFlag());
    }

    @Override
    public PlayerController getController() {
        return controller;
    }

    @Override
    public PlayerVideo getViewer() {
        return video;
    }

    @Override
    public PlayerDelegateData getPlayerDelegateData() {
        return delegateData;
    }

    @Override
    public VideoData getVideoData() {
        return videoData;
    }

    @Override
    public AbsStarterDelegate getStarterDelegate() {
        // Read from the PlayerData singleton on every call rather than kept in a field.
        return PlayerData.getInstance().getDelegate();
    }

    @Override
    public PlayerAudio getAudio() {
        return audio;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
