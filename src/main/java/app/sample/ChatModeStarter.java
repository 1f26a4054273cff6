/*
 * A Runnable whose run starts chat mode through ChatModeLauncher, passing
 * ChatModeController.getLaunchTarget() and false.
 */
package app.sample;

import umcm.player.chat.ChatModeController;

public class ChatModeStarter implements Runnable {
    
    @Override
    public void run() {
        ChatModeLauncher.launch(ChatModeController.getLaunchTarget(), false);
    }
    
    public final ChatModeController chatController;
    
    public ChatModeStarter(
        ChatModeController chatController)
    {
        this.chatController = chatController;
    }
    
}
