package app.sample;

import android.text.Html;
import android.text.Spanned;

import umcm.player.chat.ChatModeController;

// Adds an HTML-formatted message to the controller's message list
public class HtmlMessageTask extends ValueRunnable<String> {
	
	// The controller with the message store
	public final ChatModeController chatController;
	
	public HtmlMessageTask(ChatModeController controller ,
        String data, Runnable onFinished) {
        super(data, onFinished);
        this.chatController = controller;
    }
	
	@Override
	public void run() {
		Spanned message = Html.fromHtml(getValue());
		
		ChatModeController.getMessages(chatController)
		    .add(message);
	}
	
}
