/*
 * Decodes a chat line from its packet, escapes it into an HTML string with a bold nick and
 * delivers it to every chat view that exists; the on/off flag is static, so all instances share
 * it.
 */
package app.sample;

import android.text.Html;

import org.json.JSONObject;

import umcm.player.chat.ChatModeController;
import umcm.player.player.PlayerController;

/**
 * Message 20007: a chat line {"nick", "msg"}, added to the chat list of the player or of chat-only mode.
 * Both send it the same way.
 */
public class DispatchHandler01 extends BaseHandler {
    public static final int MESSAGE_TYPE = 20007;
    public static DispatchHandler01 HANDLER = new DispatchHandler01();
    public static boolean enabled = false;

    @Override
    public void bind(PacketBuffer buffer) {
        JSONObject json = SessionResolver.fromPacket(buffer).toJson();
        // A body that yields no JSON is dropped.
        if (json == null) return;
        // Escaping keeps tags typed by users from being rendered as markup.
        String line = "<b>" + Html.escapeHtml(json.optString("nick")) + "</b> " + Html.escapeHtml(json.optString("msg"));
        PlayerController controller = PlayerController.getInstance();
        ChatModeController chat = ChatModeController.getInstance();
        // The player gets the parsed HTML as a task through its post method; the chat screen gets
        // the raw string, and both get it when both exist.
        if (controller != null) controller.post(new AppendTextTask(controller, Html.fromHtml(line)));
        if (chat != null) chat.addHtmlMessage(line);
    }

    @Override
    public int getMessageType() {
        return MESSAGE_TYPE;
    }

    @Override
    public String getTag() {
        return "ChatText";
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        DispatchHandler01.enabled = enabled;
    }
}
