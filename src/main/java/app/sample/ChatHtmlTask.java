/*
 * A ValueRunnable whose run() parses its string value with Html.fromHtml and appends the styled
 * result to the held controller's list from ChatModeController.getMessages.
 */
package app.sample;

import android.text.Html;

import umcm.player.chat.ChatModeController;

public class ChatHtmlTask extends ValueRunnable<String> {
    public final ChatModeController controller;

    public ChatHtmlTask(ChatModeController chatModeController, String str, Runnable runnable) {
        super(str, runnable);
        this.controller = chatModeController;
    }

    @Override // app.sample.ValueRunnable, java.lang.Runnable
    public void run() {
        ChatModeController.getMessages(this.controller).add(Html.fromHtml(getValue()));
    }
}
