/*
 * Builds the player's views over the video and runs its chat connection. In drawing order, the
 * constructor lays out a top bar and a control strip with the menu button. Next comes a dimming
 * overlay, then a bottom panel with drag handle, status text, message list, scroll-down row, input
 * row and macro row. Connection states arrive through onConnectionStatus and are handled on the UI
 * thread; the first successful connection joins the room, starts the ping loop, logs in and starts
 * audio. Helper tasks reach the private views and flags through the static accessors.
 */
package umcm.player.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;

import fcl.net.socket.FWNetState;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.sample.AppendTextTask;
import app.sample.Callback;
import app.sample.ChatConnectTask;
import app.sample.ChatController;
import app.sample.ChatHistoryLoader;
import app.sample.ChatRequestRegistry;
import app.sample.ConnectionStatusListener;
import app.sample.DispatchHandler01;
import app.sample.EventDispatcher;
import app.sample.HideControlsTask;
import app.sample.PanelTouchListener;
import app.sample.PlayerCallbackAdapter;
import app.sample.PlayerScrollListener;
import app.sample.PlayerStarterBase;
import app.sample.PlayerState2;
import app.sample.RequestOwner;
import app.sample.ShowPopupTask;
import app.sample.ShutdownTask;
import app.sample.StreamRequest;
import app.sample.TouchConsumer;
import umcm.net.ChatNetMgr;
import umcm.player.chat.MacroChatLayout;
import umcm.player.data.VideoData;

/**
 * The live player's controls over the video: a top bar, and the chat panel below (its height dragged by
 * its handle) with the messages, the latest one, the input and the macro buttons. It connects to the
 * chat server and sends the user's lines (message 20007, as DispatchHandler01 reads them).
 */
public class PlayerController extends AbsPlayerController implements ConnectionStatusListener {
    /**
     * The smallest panel height as a fraction of the container, handed out by getMinHeightPercent.
     */
    private static final float MIN_HEIGHT_PERCENT = 0.2f;
    /**
     * The most recently constructed controller, returned by getInstance; nothing in this class
     * clears it.
     */
    private static PlayerController current;

    private final PlayerParent<PlayerVideo, PlayerController> parent;
    private final List<Spanned> messages = new ArrayList<Spanned>();
    private final ArrayAdapter<Spanned> adapter;
    private final PercentFrameLayout container;
    private final LinearLayout bar;
    private final LinearLayout panel;
    private final LinearLayout control;
    private final View overlay;
    private final View anchor;
    private final LinearLayout infoView;
    private final TextView infoText;
    private final ListView list;
    private final Button scrollDownButton;
    private final TextView scrollDownLabel;
    private final EditText input;
    private final MacroChatLayout macroLayout;
    private PopupWindow popup;
    /**
     * The panel's starting height fraction: 0.45 of the container.
     */
    private float heightPercent = 0.45f;
    private boolean locked;
    /**
     * True once the room has been joined on this connection; a lost connection resets it so the
     * next connect joins again.
     */
    private boolean joined;

    public PlayerController(PlayerParent<PlayerVideo, PlayerController> parent) {
        super(parent.getActivity());
        this.parent = parent;
        current = this;
        Context context = parent.getActivity();
        VideoData video = parent.getVideoData();

        container = new PercentFrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.argb(190, 40, 40, 40));
        TextView title = new TextView(context);
        // An empty or missing video title falls back to the master's nick.
        title.setText(TextUtils.isEmpty(video.getVideoTitle()) ? video.getMasterNick() : video.getVideoTitle());
        title.setTextColor(Color.WHITE);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(button(context, "창", v -> parent.requestOutStandScreen()));
        bar.addView(button(context, "회전", v -> parent.requestOrientationChange()));
        bar.addView(button(context, "대화기록", v -> new ChatHistoryLoader(this).load(video.getChatHistoryUrl())));
        // The close button posts ShutdownTask, so the shutdown runs after the click has been
        // handled.
        bar.addView(button(context, "닫기", v -> post(new ShutdownTask(this))));
        // Children added later draw over earlier ones (bar, control, overlay, then panel), so the
        // panel stays above the dimming overlay.
        container.addView(bar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        control = new LinearLayout(context);
        anchor = new View(context);
        // A 1x1 view, handed out through getAnchorView.
        control.addView(anchor, new LinearLayout.LayoutParams(1, 1));
        control.addView(button(context, "메뉴", v -> post(new ShowPopupTask(this))));
        container.addView(control, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        overlay = new View(context);
        overlay.setBackgroundColor(Color.argb(96, 0, 0, 0));
        // Hidden at first; the popup's dismiss listener hides it again, and TouchConsumer receives
        // the touches that land on it.
        overlay.setVisibility(GONE);
        overlay.setOnTouchListener(new TouchConsumer(this));
        container.addView(overlay, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        View handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        handle.setOnTouchListener(new PanelTouchListener(this));
        // The 24-pixel drag handle; its touches go to PanelTouchListener.
        panel.addView(handle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 24));

        infoView = new LinearLayout(context);
        infoText = new TextView(context);
        infoText.setTextColor(Color.DKGRAY);
        infoView.addView(infoText);
        panel.addView(infoView);

        adapter = new ArrayAdapter<Spanned>(context, android.R.layout.simple_list_item_1, messages);
        list = new ListView(context);
        list.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take whatever the panel has left after the other
        // rows.
        panel.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout scrollRow = new LinearLayout(context);
        scrollDownLabel = new TextView(context);
        scrollDownLabel.setVisibility(INVISIBLE);
        scrollDownButton = button(context, "▼", v -> list.setSelection(messages.size() - 1));
        scrollDownButton.setVisibility(INVISIBLE);
        scrollRow.addView(scrollDownLabel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        scrollRow.addView(scrollDownButton);
        panel.addView(scrollRow);
        list.setOnScrollListener(new PlayerScrollListener(this)); // it is told at once, and shows the row

        LinearLayout inputRow = new LinearLayout(context);
        input = new EditText(context);
        input.setSingleLine(true);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(button(context, "전송", v -> {
            sendMessage(this, input.getText().toString());
            input.setText("");
        }));
        panel.addView(inputRow);

        // Without a starter delegate the macro row is built from null and stays empty.
        macroLayout = new MacroChatLayout(context, parent.getStarterDelegate() == null ? null : parent.getStarterDelegate().getMacroButtonFormatList(), new PlayerCallbackAdapter(this));
        panel.addView(macroLayout);

        PercentFrameLayout.LayoutParams panelParams = new PercentFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM);
        // The panel's height is a fraction of the container's height, set here once from
        // heightPercent.
        panelParams.getPercentLayoutInfo().heightPercent = heightPercent;
        container.addView(panel, panelParams);
        // When the delegate data asks to hide the list it becomes GONE, which also makes
        // isResizable false.
        if (parent.getPlayerDelegateData() != null && parent.getPlayerDelegateData().isHideChatList()) list.setVisibility(GONE);
    }

    private static Button button(Context context, String text, OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setMinWidth(0); // as wide as its word: the bar's four leave room for the title
        button.setMinimumWidth(0);
        button.setOnClickListener(listener);
        return button;
    }

    /** Connects the chat socket (ChatConnectTask asks again each second until the player is ready). */
    public void connectToChatServer() {
        VideoData video = parent.getVideoData();
        ChatNetMgr.connect(parent.getActivity(), video.getIp(), video.getPort(), this);
    }

    /** Starts connecting, and again every second until connected. */
    public void startConnecting() {
        post(new ChatConnectTask(this));
    }

    @Override
    public void onConnectionStatus(final FWNetState state) {
        // Posted so that the status text and other views are only changed on the UI thread.
        post(() -> {
            switch (state) {
                // State j is handled as connected; F and E only update the status text.
                case j:
                    onConnected();
                    break;
                case F:
                    showInfo("네트워크에 연결되어 있지 않습니다.");
                    break;
                case E:
                    showInfo("채팅 서버에 접속 중입니다.");
                    break;
                // Any other state counts as a lost connection: readiness and joined are cleared so
                // a later j joins again.
                default:
                    PlayerState2.setReady(false);
                    joined = false;
                    showInfo("채팅 서버와의 연결이 끊어졌습니다.");
                    break;
            }
        });
    }

    private void onConnected() {
        PlayerState2.setReady(true);
        // Done on every connection, before the joined check, so the handlers are enabled again
        // after a reconnect.
        ChatRequestRegistry.setListener(EventDispatcher.getInstance());
        for (Callback handler : EventDispatcher.getInstance().getHandlersById().values()) handler.setEnabled(true);
        showInfo("채팅 서버에 접속했습니다.");
        // A repeated j on the same connection stops here; the join steps below run once until the
        // connection is lost.
        if (joined) return;
        joined = true;
        VideoData video = parent.getVideoData();
        // the room the start names: the join's frame (as its state value), the heartbeat, login and logout
        int room = PlayerStarterBase.roomOf(parent.getActivity());
        PlayerState2.setStateValue(room);
        ChatController.sendJoinMessage(parent);
        ChatNetMgr.requestPingLoop(parent.getActivity(), room, video.getUserNick(), "", video.getIp(),
                parent.getPlayerDelegateData() == null ? "" : parent.getPlayerDelegateData().getVendorData().getSiteId());
        new RequestOwner(parent, room, video.getIp()).login();
        // Audio starts last; PlayerAudio ignores a repeated start.
        if (parent.getAudio() != null) parent.getAudio().start();
    }

    private void showInfo(String text) {
        infoText.setVisibility(VISIBLE);
        infoText.setText(text);
    }

    /** Puts a macro's text in the input, to be edited before it is sent. */
    public void showMessage(String text) {
        input.setText(text);
        // The cursor goes to the end so typing continues after the macro text.
        input.setSelection(input.getText().length());
    }

    public void destroy() {
        // Closing goes through the parent, whose destroy acts only once.
        parent.destroy();
    }

    @Override
    public void addChatMsg(String msg) {
        // The text is parsed as HTML and appended on the UI thread by AppendTextTask.
        post(new AppendTextTask(this, android.text.Html.fromHtml(msg)));
    }

    @Override
    public void addChatMsg(int type, String msg, String remainColor) {
        // type is not used; msg is wrapped in a font tag, so any markup inside msg is interpreted
        // too.
        addChatMsg("<font color='" + remainColor + "'>" + msg + "</font>");
    }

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

    public static PlayerController getInstance() {
        return current;
    }

    public static Activity getHost(PlayerController controller) {
        return controller.parent.getActivity();
    }

    public static void sendMessage(PlayerController controller, String text) {
        // Null or empty text is not sent.
        if (TextUtils.isEmpty(text)) return;
        VideoData video = controller.parent.getVideoData();
        try {
            // The body is JSON with nick and msg in UTF-8; for nick a and msg hi it is 23 bytes,
            // and that length is given to the request before the bytes are written.
            byte[] body = new JSONObject().put("nick", video.getUserNick()).put("msg", text).toString().getBytes(StandardCharsets.UTF_8);
            StreamRequest request = new StreamRequest(controller.getContext(), 3, DispatchHandler01.MESSAGE_TYPE, video.getUserNick(), body.length);
            request.writeBytes(body, body.length);
            request.stop();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A macro without text (an icon or a voice button): its code is sent as the line. */
    public static void selectMacro(PlayerController controller, int code) {
        // Code 5 is sent as the line #5.
        sendMessage(controller, "#" + code);
    }

    public static void createPopupWindow(PlayerController controller) {
        Context context = controller.getContext();
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        // The label is picked from locked when the menu is built, and each press flips locked and
        // relabels the button.
        menu.addView(button(context, controller.locked ? "채팅창 고정 해제" : "채팅창 고정", v -> {
            controller.locked = !controller.locked;
            ((Button) v).setText(controller.locked ? "채팅창 고정 해제" : "채팅창 고정");
        }));
        menu.addView(button(context, "화면 숨기기", v -> controller.post(new HideControlsTask(controller))));
        // The popup is created focusable (the last argument) but not shown here; it replaces any
        // earlier popup in the field.
        controller.popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        controller.popup.setOnDismissListener(() -> controller.overlay.setVisibility(GONE));
    }

    /**
     * Both popup accessors return the same field, which is null until createPopupWindow has run.
     */
    public static PopupWindow getPopupWindow(PlayerController controller) {
        return controller.popup;
    }

    public static PopupWindow getPopup(PlayerController controller) {
        return controller.popup;
    }

    public static boolean isResizable(PlayerController controller) {
        // The panel counts as resizable only while the message list is visible.
        return controller.list.getVisibility() == VISIBLE;
    }

    public static boolean isLocked(PlayerController controller) {
        return controller.locked;
    }

    public static View getPanelView(PlayerController controller) {
        return controller.panel;
    }

    public static View getBarView(PlayerController controller) {
        return controller.bar;
    }

    public static View getContainerView(PlayerController controller) {
        return controller.container;
    }

    public static View getControlView(PlayerController controller) {
        return controller.control;
    }

    public static View getOverlayView(PlayerController controller) {
        return controller.overlay;
    }

    public static View getAnchorView(PlayerController controller) {
        return controller.anchor;
    }

    public static View getInfoView(PlayerController controller) {
        return controller.infoView;
    }

    public static TextView getInfoText(PlayerController controller) {
        return controller.infoText;
    }

    public static TextView getScrollDownLabel(PlayerController controller) {
        return controller.scrollDownLabel;
    }

    public static View getScrollDownButton(PlayerController controller) {
        return controller.scrollDownButton;
    }

    public static float getMinHeightPercent(PlayerController controller) {
        return MIN_HEIGHT_PERCENT;
    }

    public static void setHeightPercent(PlayerController controller, float percent) {
        // Stores the fraction in heightPercent only.
        controller.heightPercent = percent;
    }

    /** The messages shown; AppendTextTask adds to it, and the list follows. */
    public static List<Spanned> getMessageList(final PlayerController controller) {
        // A live view over messages rather than a copy. Only get, size and add(index, element) are
        // implemented, and add(element) reaches the latter through AbstractList; set and remove
        // throw UnsupportedOperationException.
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
                // If the last visible row is more than one behind the new last index, the label
                // shows the new text instead of scrolling. With 10 messages, a last visible row of
                // 7 shows the label, and 8 jumps to index 9.
                if (controller.list.getLastVisiblePosition() < controller.messages.size() - 2) {
                    controller.scrollDownLabel.setVisibility(VISIBLE);
                    controller.scrollDownLabel.setText(element.toString());
                } else {
                    controller.list.setSelection(controller.messages.size() - 1);
                }
            }
        };
    }
}
