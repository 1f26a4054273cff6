/*
 * Gathers what a start request names and opens the right screen for it. Local and live starts lead
 * to openPlayer, the live one only after the device check and the room look-up fill the connection
 * fields; VOD starts first ask the server for a missing address or chat file and then open the VOD
 * screen. PlayerData's delegate and PlayerState2's flag are static state set just before each
 * screen starts, and failures reach the host through onState.
 */
package app.sample;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import umcm.network.retrofit.G5RetrofitService;
import umcm.player.AbsStarterDelegate;
import umcm.player.chat.ChatModeActivity;
import umcm.player.data.PlayerDelegateData;
import umcm.player.data.VideoData;
import umcm.player.player.PlayerActivity;
import umcm.player.player.PlayerData;
import umcm.player.player.PlayerHomeMode;
import umcm.player.player.PlayerState;
import umcm.player.vod.VodModel;
import umcm.player.vod.VodPlayerActivity;

/**
 * What VideoStarter is told to play, and the start of each kind of player. A live room is looked up
 * (live_list.asp, read by RoomInfoParser) once the device check (ConfigFetcher) is done; its answer opens
 * the player screen.
 */
public abstract class PlayerStarterBase {

    public enum PlayerMode {
        LOCAL, VOD_CHAT, VOD, MASTER_NICK, ROOM_NUMBER, CHAT, LIVE
    }

    public static final String EXTRA_VIDEO_DATA = "PARAM_VIDEO_DATA";
    public static final String EXTRA_DELEGATE_DATA = "PARAM_DELEGATE_DATA";
    public static final String EXTRA_VOD_MODEL = "PARAM_VOD_MODEL";
    /** The room the start names (setRoomNumber, setChatPlayer); the room information read here names none. */
    public static final String EXTRA_ROOM_NUMBER = "PARAM_ROOM_NUMBER";

    public static PlayerData playerData;

    public AbsStarterDelegate starterDelegate;
    public String userId;
    public String screenName;
    public String roomNumber;
    public String masterNick;
    public String localUserId;
    public String ra;
    public String videoAddr;
    public String videoSq;
    public boolean isVod;
    public PlayerHomeMode playerHomeMode = PlayerHomeMode.NONE;
    public PlayerMode playerMode;

    // What the room look-up (RoomInfoParser) finds.
    public String[] tags;
    public String connectInfo;
    public String nickName;
    public String nickValue;
    public String roomTitle;
    public String language;
    public String hostName;
    public String thumbnailUrl;

    public PlayerStarterBase(AbsStarterDelegate starterDelegate) {
        this.starterDelegate = starterDelegate;
    }

    /** The preferences file of the player's choices ("do not show again"). */
    public static String getPrefsName() {
        return "umcm_player";
    }

    protected void startLocalPlayer() {
        // Falls back to userId only when no local user id was set.
        localUserId = localUserId == null ? userId : localUserId;
        startDefaultMode();
    }

    /** Asks vod_chat_info.asp for the chat file of the video (its answer is the file's URL), then plays both. */
    protected void startVodChatPlayer() {
        final String url = videoAddr == null ? "" : videoAddr;
        // The user id serves as the VOD title.
        final String title = userId == null ? "" : userId;
        String encoded;
        try {
            // The address is URL-encoded for the query, and the raw address is the fallback if
            // encoding fails.
            encoded = java.net.URLEncoder.encode(url, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            encoded = url;
        }
        // Runs on the io scheduler; an error still opens the video, just with no chat file.
        G5RetrofitService.Companion.create()
                .vodInfoWithVodURL(starterDelegate.getVenderData().getCompanyCode(), encoded)
                .subscribeOn(Schedulers.io())
                .subscribe(chatFile -> openVod(new VodModel(url, title, chatFile.trim())),
                        error -> openVod(new VodModel(url, title, "")));
    }

    /** With the video's id only (setVodPlayerByID), asks vod_info.asp for its address first. */
    protected void startVodPlayer() {
        final String title = userId == null ? "" : userId;
        // Looks the address up only when the id is given and the address is not; the return keeps
        // openVod from also running with an empty address.
        if (TextUtils.isEmpty(videoAddr) && !TextUtils.isEmpty(videoSq)) {
            G5RetrofitService.Companion.create()
                    .vodInfoWithVodID(starterDelegate.getVenderData().getCompanyCode(), videoSq)
                    .subscribeOn(Schedulers.io())
                    .subscribe(url -> openVod(new VodModel(url.trim(), title, "")),
                            error -> openVod(new VodModel("", title, "")));
            return;
        }
        // With an address, or with neither an address nor an id, the VOD opens at once.
        openVod(new VodModel(videoAddr == null ? "" : videoAddr, title, ""));
    }

    private void openVod(VodModel model) {
        Context context = starterDelegate.getContext();
        // The delegate is stored in the PlayerData singleton before the screen starts.
        PlayerData.getInstance().setDelegate(starterDelegate);
        PlayerState2.enableSecondFlag(); // a VOD is a stream: its floating window is the streaming one
        // FLAG_ACTIVITY_NEW_TASK is needed because the delegate's context need not be an Activity.
        context.startActivity(new Intent(context, VodPlayerActivity.class)
                .putExtra(EXTRA_VOD_MODEL, model).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    protected void startLivePlayer() {
        nickName = screenName;
        new ConfigFetcher().fetch(starterDelegate.getContext(), new PlayerStarterListener(this));
    }

    /** After the device check: looks the room up; RoomInfoParser goes on from its answer. */
    public void start() {
        G5RetrofitService service = G5RetrofitService.Companion.create();
        // The vendor data's company code is the first argument of both look-ups.
        String idx = starterDelegate.getVenderData().getCompanyCode();
        String user = screenName == null ? "" : screenName;
        // Room-number starts look up by room; every other mode looks up by the master nick, with
        // "" when none is set.
        Observable<String> room = playerMode == PlayerMode.ROOM_NUMBER
                ? service.liveListWithBRoom(idx, roomNumber, user)
                : service.liveListWithANick(idx, masterNick == null ? "" : masterNick, user);
        // No observeOn is applied, so RoomInfoParser and the error handler run off the main
        // thread.
        room.subscribeOn(Schedulers.io()).subscribe(new RoomInfoParser(this), error -> {
            error.printStackTrace();
            // The host hears GET_CONNECT_INFO_FAIL and then CLOSE_CHAT, in that order.
            starterDelegate.onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            close();
        });
    }

    /** Ends the start: the host is told the chat is closed. */
    public void close() {
        starterDelegate.onState(PlayerState.CLOSE_CHAT, null);
    }

    /** The room the start named for the screen, 0 when it named none. */
    public static int roomOf(android.app.Activity screen) {
        String room = screen.getIntent().getStringExtra(EXTRA_ROOM_NUMBER);
        // Empty, missing or non-digit values give 0: "123" gives 123, "12a" gives 0.
        return TextUtils.isEmpty(room) || !TextUtils.isDigitsOnly(room) ? 0 : Integer.parseInt(room);
    }

    /** What the player screen keeps of the host app. */
    public static PlayerDelegateData delegateData(AbsStarterDelegate starterDelegate) {
        // Reads each setting from the delegate at the moment of the call.
        return new PlayerDelegateData.Builder()
                .setNotificationIconId(starterDelegate.getNotificationIconId())
                .setOptions(starterDelegate.getOption(), starterDelegate.isAuthForChat(), starterDelegate.isHideChatList(), starterDelegate.isLogin())
                .setChatUI(starterDelegate.getPrimary(), starterDelegate.getFontSize(), starterDelegate.getFontColor())
                .setVendor(starterDelegate.getVenderData())
                .build();
    }

    /** A room whose video comes as a stream (its URL) rather than as images over the chat socket. */
    public void startLiveMode() {
        // The flag must be set before openPlayer starts the screen.
        PlayerState2.enableSecondFlag();
        openPlayer();
    }

    public void startDefaultMode() {
        // The flag is static, so one left set by an earlier stream start is cleared here.
        PlayerState2.disableSecondFlag();
        openPlayer();
    }

    private void openPlayer() {
        Context context = starterDelegate.getContext();
        PlayerData.getInstance().setDelegate(starterDelegate);
        String ip = "";
        String port = "";
        if (!TextUtils.isEmpty(connectInfo)) {
            // Splits at the last colon: "chat:9000" gives ip "chat" and port "9000"; with no colon
            // the whole value is the ip and the port is empty.
            int colon = connectInfo.lastIndexOf(':');
            ip = colon < 0 ? connectInfo : connectInfo.substring(0, colon);
            port = colon < 0 ? "" : connectInfo.substring(colon + 1);
        }
        VideoData video = new VideoData.LiveBuilder()
                .setUser(TextUtils.isEmpty(nickValue) ? (screenName == null ? "" : screenName) : nickValue)
                .setMaster(TextUtils.isEmpty(hostName) ? (masterNick == null ? "" : masterNick) : hostName)
                .setTitle(roomTitle == null ? "" : roomTitle)
                .setUrl(videoAddr == null ? "" : videoAddr)
                .setIpPort(ip, port)
                .setBanWord(tags == null ? Arrays.<String>asList() : Arrays.asList(tags))
                .setChatOn(null)
                .setChatHistoryUrl(thumbnailUrl == null ? "" : thumbnailUrl)
                .setHomeMode(playerHomeMode)
                .build();
        // CHAT mode opens the chat-only screen; every other mode opens the full player.
        Class<?> screen = playerMode == PlayerMode.CHAT ? ChatModeActivity.class : PlayerActivity.class;
        // The room number travels as its own extra, so roomOf can read it back on the new screen.
        context.startActivity(new Intent(context, screen)
                .putExtra(EXTRA_VIDEO_DATA, video)
                .putExtra(EXTRA_DELEGATE_DATA, delegateData(starterDelegate))
                .putExtra(EXTRA_ROOM_NUMBER, roomNumber)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
