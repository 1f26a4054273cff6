/*
 * Shows the controller's popup under its anchor view and makes the overlay visible, creating the
 * popup on first use; nothing happens while the player activity isn't running.
 */
package app.sample;

import android.view.View;

import umcm.player.player.PlayerController;
import umcm.player.player.PlayerData;

public class ShowPopupTask implements Runnable
{
    public final PlayerController controller;

    public ShowPopupTask(PlayerController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        if (!PlayerData.getInstance().isPlayerActivityRunning())
            return;

        if (PlayerController.getPopupWindow(controller) == null)
        {
            PlayerController.createPopupWindow(controller);
        }
        // This second check skips showing when the popup is still null after creation; the overlay
        // below is made visible either way.
        if (PlayerController.getPopupWindow(controller) != null)
        {
            PlayerController.getPopupWindow(controller).showAsDropDown(PlayerController.getAnchorView(controller));
        }

        PlayerController.getOverlayView(controller).setVisibility(View.VISIBLE);
    }
}
