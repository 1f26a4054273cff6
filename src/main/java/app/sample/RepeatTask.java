/*
 * Polls the controller: each run refreshes it and reposts itself with delay 1000L, and it stops
 * reposting once PlayerState2.isReady() returns true.
 */
package app.sample;

import umcm.player.chat.ChatModeController;

public class RepeatTask implements Runnable {
    public final ChatModeController controller;
    @Override
    public void run() {
        if (PlayerState2.isReady()) {
            return;
        }
        controller.refresh();
        controller.postDelayed(this, 1000L);
    }

    public RepeatTask(ChatModeController controller) {
        this.controller = controller;
    }
}
