/*
 * Click handler that takes the text typed in the activity's message input, sends it through the
 * activity's chat session, and then empties the input field.
 */
package app.sample;

import android.view.View;

import umcm.player.chat.ChatModeActivity;

public class ChatSendListener
implements View.OnClickListener {
    public final ChatModeActivity activity;

    public ChatSendListener(ChatModeActivity chatModeActivity) {
        this.activity = chatModeActivity;
    }

    @Override
    public void onClick(View view) {
        String message = ChatModeActivity.getMessageInput(activity).getText().toString();
        ChatModeActivity.getChatSession(activity).sendMessage(message);
        // The field is cleared only after sendMessage returns, so an exception from sending leaves
        // the typed text in place.
        ChatModeActivity.getMessageInput(activity).setText("");
    }
}
