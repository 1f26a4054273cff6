package app.sample;

import umcm.net.ChatNetMgr;
import umcm.player.player.PlayerController;

/**
 * Stops the chat ping loop and destroys the player.
 */
public class ShutdownTask implements Runnable {
  public final PlayerController controller;

  public ShutdownTask(PlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    ChatNetMgr.cancelPingLoop();
    PlayerController.getInstance().destroy();
  }
}
