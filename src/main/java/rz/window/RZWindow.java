/*
 * Holds the settings that the floating player windows read through VideoConfig, and opens, closes
 * or hands off one of two StandOutWindow subclasses, tracking with showFlag whether one is open.
 * The show methods record the video and chat details and set the window size to 40% of either the
 * current playback surface or the device screen. They then start an activity from a built intent
 * and open the window, keyed by the delegate's vendor number. Every close path picks the window
 * class from PlayerState2.isSecondFlag(), not from what show was given, so that flag must still
 * match when closing. After destroy nulls the context, the methods that check it return early.
 */
package rz.window;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import javazoom.jl.decoder.JavaLayerError;

import rz.util.RZLog;

import umcm.player.AbsStarterDelegate;
import umcm.player.player.PlayerActivity;
import umcm.player.player.PlayerData;
import umcm.player.player.PlayerVideo;
import umcm.player.vod.VodPlayerActivity;
import app.sample.PlayerState2;
import app.sample.PositionedValue;
import app.sample.VideoConfig;
import app.sample.XorStringCodec;

import wei.mark.standout.StandOutWindow;

public final class RZWindow implements VideoConfig {

    private int displayHeight;  // 출력되는 디스플레이 높이
    private int displayWidth;   // 출력되는 디스플레이 넓이
    private String videoUrl;    // 비디오 URL
    private String videoTitle;  // 비디오 타이틀
    private String chatServerIp;    // 채팅 서버 IP
    private String chatServerPort;  // 채팅 서버 PORT
    private String masterNick;      // 방장 닉네임
    private String userNickname;    // 사용자 닉네임
    private String[] chatBanWords;  // 채팅 금지 단어
    private int lastPosition;       // 이전 재생 위치
    /**
     * Set true only at the end of a show; each close path, bringToForeground, destroy and
     * resetShowFlag clear it, and it blocks a second show and any close while nothing is open.
     */
    private boolean showFlag = false;   // 윈도우 상태 플래그

    private AbsStarterDelegate delegate = null;
    /**
     * Can differ from the delegate's own context when the two-argument constructor is used;
     * destroy sets it to null.
     */
    private Context context = null;

    /**
     * Returns early if nothing is shown or the context is gone, then passes the class chosen by
     * PlayerState2.isSecondFlag() and the vendor number, the same id used when the window was
     * opened.
     */
    public void close() {
        if (!showFlag) return;
        if (context == null) return;
        if (PlayerState2.isSecondFlag()) {
            StandOutWindow.g_3(context, RZStreamingWindow.class, delegate.getVenderData().getVendorNumber());
        } else {
            StandOutWindow.g_3(context, RZBitmapWindow.class, delegate.getVenderData().getVendorNumber());
        }
        showFlag = false;
    }

    /**
     * Same guards and class choice as close, but through StandOutWindow.L.
     */
    public void closeByUserAction() {
        if (!showFlag) return;
        if (context == null) return;
        if (PlayerState2.isSecondFlag()) {
            StandOutWindow.L(context, RZStreamingWindow.class, delegate.getVenderData().getVendorNumber());
        } else {
            StandOutWindow.L(context, RZBitmapWindow.class, delegate.getVenderData().getVendorNumber());
        }
        showFlag = false;
    }

    /**
     * With streaming false the size is taken from the live surface, so 1920 by 1080 gives 768 by
     * 432; with streaming true the width and height from the previous show are kept, or 0 if none
     * was ever set.
     */
    public void show(boolean streaming) {
        if (showFlag) return;
        if (context == null) return;
        StandOutWindow.J(this);

        // 비트맵 윈도우는 현재 재생 중인 화면 크기를 기준으로 함
        if (!streaming) {
            // The viewer must be a PlayerVideo, or the cast throws ClassCastException before
            // anything is opened.
            PositionedValue displayInfo = ((PlayerVideo) PlayerState2.getPlayerParent().getViewer()).surfaceView.getDisplayInfo();
            // The int cast truncates, so 1001 times 0.4 gives 400, not 400.4.
            this.displayWidth = (int)(displayInfo.x * 0.4d);
            this.displayHeight = (int)(displayInfo.y * 0.4d);
            RZLog.logInfo(String.format(JavaLayerError.J(""), displayInfo.x, displayInfo.y, displayWidth, displayHeight));
        }

        // No component is set, so the activity is resolved only by the action and category added
        // below, and it is started before the window opens.
        Intent intent = new Intent();
        intent.setAction(XorStringCodec.decode(""));
        intent.addCategory(JavaLayerError.J(""));
        context.startActivity(intent);

        if (streaming) {
            StandOutWindow.K(context, RZStreamingWindow.class, delegate.getVenderData().getVendorNumber());
        } else {
            StandOutWindow.K(context, RZBitmapWindow.class, delegate.getVenderData().getVendorNumber());
        }
        // Set last, so if startActivity throws the flag stays false and show can be retried.
        showFlag = true;
    }

    public RZWindow(AbsStarterDelegate delegate) {
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    /**
     * Display metrics in the eight-argument show still come from delegate.getContext(), while the
     * activity start and window calls use this context.
     */
    public RZWindow(AbsStarterDelegate delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    /**
     * Always opens the streaming window class and sizes it from the full screen metrics, so 1080
     * by 2340 pixels gives 432 by 936.
     */
    public void show(String videoUrl, String videoTitle, String chatServerIp, String chatServerPort,
                     String masterNick, String nickname, String[] banWords, int lastPosition) {
        if (showFlag) return;
        StandOutWindow.J(this);

        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.chatServerIp = chatServerIp;
        this.chatServerPort = chatServerPort;
        this.masterNick = masterNick;
        this.userNickname = nickname;
        this.chatBanWords = banWords;
        this.lastPosition = lastPosition;

        DisplayMetrics display = delegate.getContext().getResources().getDisplayMetrics();

        this.displayWidth = (int)(display.widthPixels * 0.4d);
        this.displayHeight = (int)(display.heightPixels * 0.4d);

        RZLog.logInfo(String.format(JavaLayerError.J(""), display.widthPixels, display.heightPixels, displayWidth, displayHeight));

        Intent intent = new Intent();
        intent.setAction(XorStringCodec.decode(""));
        intent.addCategory(JavaLayerError.J(""));
        context.startActivity(intent);

        StandOutWindow.K(context, RZStreamingWindow.class, delegate.getVenderData().getVendorNumber());
        showFlag = true;
    }

    /**
     * Chat fields become empty strings and the ban word list becomes null, so getChatBanWord
     * returns null after this call.
     */
    public void show(String videoUrl, int lastPosition) {
        show(videoUrl, "", "", "", "", "", null, lastPosition);
    }

    /** VideoConfig interface methods implement BEGIN */
    @Override
    public int getDisplayWidth() {
        return displayWidth;
    }

    @Override
    public int getDisplayHeight() {
        return displayHeight;
    }

    @Override
    public String getVideoURL() {
        return videoUrl;
    }

    @Override
    public String getVideoTitle() {
        return videoTitle;
    }

    @Override
    public String getChatServerIP() {
        return chatServerIp;
    }

    @Override
    public String getChatServerPort() {
        return chatServerPort;
    }

    @Override
    public String getMasterNick() {
        return masterNick;
    }

    @Override
    public String getUserNickname() {
        return userNickname;
    }

    public String[] getChatBanWord() {
        return chatBanWords;
    }

    @Override
    public int getNotificationIconResource() {
        return delegate.getNotificationIconId();
    }

    @Override
    public AbsStarterDelegate getDelegate() {
        return delegate;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Picks VodPlayerActivity or PlayerActivity; REORDER_TO_FRONT brings a running instance
     * forward instead of stacking a new one. For VOD it also passes lastPosition as an extra and
     * hands the delegate to the PlayerData singleton. It clears showFlag without any
     * StandOutWindow call.
     */
    public void bringToForeground(boolean vod) {

        Class<?> cls;
        if (vod) {
            cls = VodPlayerActivity.class;
        } else {
            cls = PlayerActivity.class;
        }

        // Checked after the class choice but before any intent is built, so a released context
        // does nothing and leaves showFlag as it was.
        if (this.context == null) return;

        Intent intent = new Intent(this.context, cls);
        // Reorder to the foreground if it was already running.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (vod) {
            intent.putExtra(XorStringCodec.decode(""), lastPosition);
            PlayerData.getInstance().setDelegate(delegate);
        }
        try {
            // Request code 0 with FLAG_UPDATE_CURRENT means a matching existing PendingIntent gets
            // this intent's extras, so the latest position replaces an older one.
            PendingIntent.getActivity(this.context, 0 /* no requestCode */, intent, PendingIntent.FLAG_UPDATE_CURRENT).send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled send is only printed; showFlag is still cleared below.
            e.printStackTrace();
        }
        showFlag = false;
    }

    /* StatndWindow 를 닫고 BrigToForeground Activity 를 실행한다. */
    public void closeAndBringToActivity() {
        // Same guards and window class choice as close, using StandOutWindow.J_6.
        if (!showFlag) return;
        if (context == null) return;

        if (PlayerState2.isSecondFlag()) {
            StandOutWindow.J_6(context, RZStreamingWindow.class, delegate.getVenderData().getVendorNumber());
        } else {
            StandOutWindow.J_6(context, RZBitmapWindow.class, delegate.getVenderData().getVendorNumber());
        }
        showFlag = false;
    }

    public int getLastPosition() {
        return lastPosition;
    }
    /**
     * The argument is stored as the playback position that bringToForeground sends for VOD.
     */
    public void setLastPosition(int length) {
        this.lastPosition = length;
    }

    /**
     * When a window is shown it is closed even if the context is already null; then the context is
     * released, so later close, show(boolean) and bringToForeground return early.
     */
    public void destroy() {
        if (showFlag) {
            if (PlayerState2.isSecondFlag()) {
                StandOutWindow.g_3(context, RZStreamingWindow.class, delegate.getVenderData().getVendorNumber());
            } else {
                StandOutWindow.g_3(context, RZBitmapWindow.class, delegate.getVenderData().getVendorNumber());
            }
        }
        context = null;
        showFlag = false;
    }

    /**
     * Clears the flag without any window call, so the next show opens a window again.
     */
    public void resetShowFlag() {
        showFlag = false;
    }

    public boolean getShowFlag() { return showFlag; }
}
