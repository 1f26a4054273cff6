/*
 * Polls the chat connection: each run calls connectToChatServer and reposts itself until
 * PlayerState2 reports ready.
 */
package app.sample;

import umcm.player.player.PlayerController;

public class ChatConnectTask implements Runnable {

    public final PlayerController controller;

    public ChatConnectTask(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Returning here without reposting is the only way the polling loop ends.
        if (PlayerState2.isReady()) {
            return;
        }

        controller.connectToChatServer();
        // 1초마다 반복
        controller.postDelayed(this, 1000);
    }
}
