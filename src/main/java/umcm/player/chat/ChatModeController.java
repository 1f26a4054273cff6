/*
 * A view holding a white ListView whose ArrayAdapter shows the messages list; the view is
 * registered as the static instance while it lives. startConnecting posts a RepeatTask. refresh
 * connects through ChatNetMgr once ip is known, and otherwise sends a single live_list.asp request
 * whose reply, parsed in onConnectInfo, fills ip and port for a later refresh. Connection states
 * arrive in onConnectionStatus and are handled on the view's thread: an open socket makes
 * EventDispatcher ChatRequestRegistry's listener, enables its handlers and sends the join once,
 * while a closed or failed one posts a CONNECT_FAIL task.
 */
package umcm.player.chat;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import fcl.net.socket.FWNetState;

import java.util.ArrayList;
import java.util.List;

import app.sample.Callback;
import app.sample.ChatController;
import app.sample.ChatHtmlTask;
import app.sample.ChatRequestRegistry;
import app.sample.ChatStarterTask;
import app.sample.ConnectErrorListener;
import app.sample.ConnectionStatusListener;
import app.sample.EventDispatcher;
import app.sample.PlayerStarterBase;
import app.sample.PlayerState2;
import app.sample.RepeatTask;
import umcm.net.ChatNetMgr;
import umcm.network.retrofit.G5RetrofitService;
import umcm.player.AbsStarterDelegate;
import umcm.player.data.VideoData;
import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerParent;
import umcm.player.player.PlayerState;

/**
 * The chat of chat-only mode: the messages of the room, and the connection to its chat server, asked
 * again each second (RepeatTask) until it stands. Without a chat server in the room data it first asks
 * for the room's connect info (live_list.asp).
 */
public class ChatModeController extends AbsPlayerController implements ConnectionStatusListener {
    private static ChatModeController instance;

    private final ChatModeActivity activity;
    private final List<Spanned> messages = new ArrayList<Spanned>();
    private final ArrayAdapter<Spanned> adapter;
    /**
     * ip and port start from the room data; onConnectInfo overwrites them when that data has no
     * ip.
     */
    private String ip;
    private String port;
    private boolean joined;
    /**
     * Set on the first info request and never cleared, so live_list.asp is requested at most once
     * per controller.
     */
    private boolean requested;

    public ChatModeController(ChatModeActivity activity) {
        super(activity);
        this.activity = activity;
        // The newest controller becomes the instance; release clears it only for that same
        // controller.
        instance = this;
        VideoData video = activity.getVideoData();
        ip = video.getIp();
        port = video.getPort();
        adapter = new ArrayAdapter<Spanned>(activity, android.R.layout.simple_list_item_1, messages);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setBackgroundColor(Color.WHITE);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startConnecting() {
        post(new RepeatTask(this));
    }

    /** Another try at the chat server (or, without its address yet, a request for the room's connect info). */
    public void refresh() {
        if (!TextUtils.isEmpty(ip)) {
            ChatNetMgr.connect(activity, ip, port, this);
            return;
        }
        // Further calls while the reply is pending do nothing.
        if (requested) return;
        requested = true;
        VideoData video = activity.getVideoData();
        AbsStarterDelegate delegate = getStarterDelegate();
        String idx = delegate == null ? "" : delegate.getVenderData().getCompanyCode();
        // Each value passes through Uri.encode, so the nick "a b" is sent as "a%20b"; without a
        // delegate, idx is empty.
        String url = G5RetrofitService.FNUP + "live_list.asp?idx=" + Uri.encode(idx) + "&a_nick=" + Uri.encode(video.getMasterNick())
                + "&u_nick=" + Uri.encode(video.getUserNick());
        Volley.newRequestQueue(activity).add(new StringRequest(Request.Method.GET, url, this::onConnectInfo, new ConnectErrorListener(this)));
    }

    /** The room's connect info, "ip:port" in its connectInfo element. */
    private void onConnectInfo(String response) {
        int start = response.indexOf("<connectInfo>");
        int end = response.indexOf("</connectInfo>");
        // A missing element, or a close tag that comes before the open one (end of -1 included),
        // reports GET_CONNECT_INFO_FAIL and ends the activity.
        if (start < 0 || end < start) {
            AbsStarterDelegate delegate = getStarterDelegate();
            if (delegate != null) delegate.onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            destroy();
            return;
        }
        String info = response.substring(start + "<connectInfo>".length(), end).trim();
        // lastIndexOf splits at the final colon, so "host:7000" gives ip "host" and port "7000",
        // and text without a colon becomes the ip with an empty port.
        int colon = info.lastIndexOf(':');
        ip = colon < 0 ? info : info.substring(0, colon);
        port = colon < 0 ? "" : info.substring(colon + 1);
    }

    @Override
    public void onConnectionStatus(final FWNetState state) {
        // post moves the handling onto the view's thread, whichever thread reported the state.
        post(() -> {
            if (state == FWNetState.j) {
                PlayerState2.setReady(true);
                ChatRequestRegistry.setListener(EventDispatcher.getInstance());
                for (Callback handler : EventDispatcher.getInstance().getHandlersById().values()) handler.setEnabled(true);
                // joined limits the join to the first open; a later reopen only re-enables the
                // handlers.
                if (!joined) {
                    joined = true;
                    PlayerState2.setStateValue(PlayerStarterBase.roomOf(activity)); // the join names the room
                    ChatController.sendJoinMessage(activity);
                }
            } else if (state == FWNetState.c || state == FWNetState.g) {
                PlayerState2.setReady(false);
                // Posted again, so the ChatStarterTask carrying CONNECT_FAIL runs after this
                // runnable finishes.
                post(new ChatStarterTask(this, activity, null, PlayerState.CONNECT_FAIL));
            }
        });
    }

    /** Adds an HTML message to the list. */
    public void addHtmlMessage(String html) {
        post(new ChatHtmlTask(this, html, null));
    }

    void release() {
        // The identity check keeps an older controller from clearing a newer one's registration.
        if (instance == this) instance = null;
    }

    public AbsStarterDelegate getStarterDelegate() {
        return activity.getStarterDelegate();
    }

    public ChatModeActivity getActivity() {
        return activity;
    }

    public void destroy() {
        // Ends the activity, whose destroy in turn releases this controller.
        activity.destroy();
    }

    public static ChatModeController getInstance() {
        return instance;
    }

    public static PlayerParent<?, ?> getPlayerParent() {
        return instance == null ? null : instance.activity;
    }

    /**
     * getInstance and getLaunchTarget return the same controller, and both give null once it is
     * released.
     */
    public static ChatModeController getLaunchTarget() {
        return instance;
    }

    /** The messages shown; ChatHtmlTask adds to it, and the list follows. */
    public static List<Spanned> getMessages(final ChatModeController controller) {
        // A live view over messages: add(index, e) inserts and refreshes the adapter, a plain
        // add(e) appends through AbstractList's add(size(), e), and set or remove throw
        // UnsupportedOperationException.
        return new java.util.AbstractList<Spanned>() {
            @Override
            public Spanned get(int index) {
                return controller.messages.get(index);
            }

            @Override
            public int size() {
                return controller.messages.size();
            }

            @Override
            public void add(int index, Spanned element) {
                controller.messages.add(index, element);
                controller.adapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public void addChatMsg(String msg) {
        addHtmlMessage(msg);
    }

    @Override
    public void addChatMsg(int type, String msg, String remainColor) {
        // type is ignored; remainColor "#ff0000" with msg "hi" gives "<font
        // color='#ff0000'>hi</font>".
        addHtmlMessage("<font color='" + remainColor + "'>" + msg + "</font>");
    }

    /**
     * sendEnqueteAnswer, cancelConsult, requestConsult and addFlower are empty here, so such calls
     * have no effect.
     */
    @Override
    public void sendEnqueteAnswer(int answerNum) {
    }

    @Override
    public void cancelConsult(int minute) {
    }

    @Override
    public void requestConsult(String time, String msg, String answerCode) {
    }

    @Override
    public void addFlower(String gift1, int count) {
    }
}
