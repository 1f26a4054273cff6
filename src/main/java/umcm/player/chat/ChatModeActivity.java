/*
 * Reads VideoData and PlayerDelegateData from the starting intent and finishes at once if
 * VideoData is missing. It then builds a vertical screen of a close bar, the ChatModeController
 * list, an input row with a send button and the macro buttons, registers itself with PlayerData
 * and starts the controller connecting. destroy, reached from onDestroy or from the controller,
 * undoes this exactly once. Outgoing text passes from MacroHandler to ChatSession.sendMessage,
 * which frames a JSON body as a StreamRequest, and the static accessors give other classes the
 * input, the session and the handler.
 */
package umcm.player.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.sample.ChatLoginClickListener;
import app.sample.ChatSendListener;
import app.sample.DispatchHandler01;
import app.sample.FinishClickListener;
import app.sample.MacroChatListener;
import app.sample.PlayerStarterBase;
import app.sample.StateNotifyTask;
import app.sample.StreamRequest;
import umcm.net.ChatNetMgr;
import umcm.player.AbsStarterDelegate;
import umcm.player.data.PlayerDelegateData;
import umcm.player.data.VideoData;
import umcm.player.player.PlayerAudio;
import umcm.player.player.PlayerData;
import umcm.player.player.PlayerParent;
import umcm.player.player.PlayerState;

/**
 * Chat without the video: the room's messages (ChatModeController), the input and the macro buttons.
 */
public class ChatModeActivity extends AppCompatActivity implements PlayerParent<Object, ChatModeController> {

    /** Sends the user's lines on the chat socket (message 20007). */
    public class ChatSession {
        public void sendMessage(String text) {
            if (TextUtils.isEmpty(text)) return;
            try {
                // The body is {"nick": userNick, "msg": text} in UTF-8, and the length passed on
                // is its byte count, so the 5-character line "héllo" counts as 6.
                byte[] body = new JSONObject().put("nick", videoData.getUserNick()).put("msg", text).toString().getBytes(StandardCharsets.UTF_8);
                StreamRequest request = new StreamRequest(ChatModeActivity.this, 3, DispatchHandler01.MESSAGE_TYPE, videoData.getUserNick(), body.length);
                request.writeBytes(body, body.length);
                request.stop();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** What the macro buttons give: a code is sent as "#code", a text is sent as it is. */
    public class MacroHandler {
        public void submitCode(int code) {
            // Code 5 is sent as "#5"; both macro paths go through sendMessage, so empty text is
            // dropped there as well.
            chatSession.sendMessage("#" + code);
        }

        public void submitText(String text) {
            chatSession.sendMessage(text);
        }
    }

    private VideoData videoData;
    private PlayerDelegateData delegateData;
    private ChatModeController controller;
    private EditText messageInput;
    private final ChatSession chatSession = new ChatSession();
    private final MacroHandler macroHandler = new MacroHandler();
    /**
     * Set by the first destroy, so later calls, such as onDestroy after the controller has already
     * destroyed the activity, do nothing.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoData = getIntent().getParcelableExtra(PlayerStarterBase.EXTRA_VIDEO_DATA);
        delegateData = getIntent().getParcelableExtra(PlayerStarterBase.EXTRA_DELEGATE_DATA);
        // Every later step reads videoData, so the activity closes here before any view or
        // connection is set up.
        if (videoData == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button close = new Button(this);
        close.setText("닫기");
        close.setOnClickListener(new FinishClickListener(this));
        bar.addView(close);
        root.addView(bar);

        controller = new ChatModeController(this);
        // A height of 0 with weight 1 lets the list take all the height that the bar, the input
        // row and the macros leave free.
        root.addView(controller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(this);
        messageInput = new EditText(this);
        messageInput.setSingleLine(true);
        messageInput.setOnClickListener(new ChatLoginClickListener(this));
        // A width of 0 with weight 1 lets the input fill the row beside the send button.
        inputRow.addView(messageInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("전송");
        send.setOnClickListener(new ChatSendListener(this));
        inputRow.addView(send);
        root.addView(inputRow);
        AbsStarterDelegate delegate = getStarterDelegate();
        // Without a starter delegate, the macro layout receives a null format list.
        root.addView(new MacroChatLayout(this, delegate == null ? null : delegate.getMacroButtonFormatList(), new MacroChatListener(this)));
        setContentView(root);

        // Registered before connecting starts, and cleared again in destroy.
        PlayerData.getInstance().setPlayerActivity(this);
        controller.startConnecting();
    }

    /** Tells the host of the state, on the main thread. */
    public void updatePlayerState(PlayerState state) {
        // runOnUiThread runs the task at once when already on the main thread, and posts it
        // otherwise.
        runOnUiThread(new StateNotifyTask(this, this, null, state));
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
        ChatNetMgr.disconnectByUserAction();
        ChatNetMgr.disconnect();
        if (controller != null) controller.release();
        PlayerData.getInstance().setPlayerActivity(null);
        // When destroy starts from the controller, this finish is what closes the activity.
        if (!isFinishing()) finish();
    }

    public static EditText getMessageInput(ChatModeActivity activity) {
        return activity.messageInput;
    }

    public static ChatSession getChatSession(ChatModeActivity activity) {
        return activity.chatSession;
    }

    public static MacroHandler getMacroHandler(ChatModeActivity activity) {
        return activity.macroHandler;
    }

    public static void sendText(ChatModeActivity activity, String text) {
        activity.messageInput.setText(text);
        // Puts the cursor after the last character; a null text throws here.
        activity.messageInput.setSelection(text.length());
    }

    /** The host (whose options and login the chat asks about). */
    public static AbsStarterDelegate getChatPlayer() {
        return PlayerData.getInstance().getDelegate();
    }

    /**
     * Returns the same PlayerData delegate as getChatPlayer and getStarterDelegate.
     */
    public static AbsStarterDelegate getStateListener() {
        return PlayerData.getInstance().getDelegate();
    }

    /**
     * Left empty, so orientation requests, like the out-stand request below, do nothing here.
     */
    @Override
    public void requestOrientationChange() {
    }

    @Override
    public ChatModeController getController() {
        return controller;
    }

    @Override
    public Object getViewer() {
        // getViewer and getAudio always return null in this activity, so callers must allow for a
        // null result.
        return null;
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
        return PlayerData.getInstance().getDelegate();
    }

    @Override
    public PlayerAudio getAudio() {
        return null;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void requestOutStandScreen() {
    }
}
