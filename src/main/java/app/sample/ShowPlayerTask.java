/*
 * Runnable that passes PlayerController.getInstance() and false to ChatModeLauncher.launch.
 */
package app.sample;

import umcm.player.player.PlayerController;

public class ShowPlayerTask implements Runnable
{
    public final PlayerController controller;
    
    public ShowPlayerTask(final PlayerController controller) {
        this.controller = controller;
    }
    
    @Override
    public void run() {
        ChatModeLauncher.launch(PlayerController.getInstance(), false);
    }
}
