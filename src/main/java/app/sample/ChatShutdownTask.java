/*
 * A Runnable that cancels the chat ping loop and then destroys the ChatModeController singleton.
 * It acts on getInstance(), not on the controller it stores.
 */
package app.sample;

import umcm.net.ChatNetMgr;
import umcm.player.chat.ChatModeController;

public class ChatShutdownTask implements Runnable {

    public final ChatModeController controller;

    public ChatShutdownTask(final ChatModeController controller){
        this.controller = controller;
    }

    @Override
    public void run() {
        ChatNetMgr.cancelPingLoop();
        ChatModeController.getInstance().destroy();
    }
}
