/*
 * Appends one styled message to a player controller's message list and, when the controller's info
 * view exists and is showing, mirrors that message into the info text view.
 */
package app.sample;

import android.text.Spanned;
import android.view.View;

import umcm.player.player.PlayerController;

public class AppendTextTask implements Runnable
{
    public final PlayerController controller;
    public final Spanned text;

    public AppendTextTask(PlayerController controller, Spanned text)
    {
        this.controller = controller;
        this.text = text;
    }

    @Override
    public void run()
    {
        PlayerController.getMessageList(controller).add(text);

        // The list is updated every time; the info view is touched only when it exists and is
        // visible.
        if (PlayerController.getInfoView(controller) != null)
        {
            if (PlayerController.getInfoView(controller).getVisibility() == View.VISIBLE)
            {
                PlayerController.getInfoText(controller).setVisibility(View.VISIBLE);
                // toString() drops the Spanned styling, so the info text shows plain characters
                // while the list keeps the styled copy.
                PlayerController.getInfoText(controller).setText(text.toString());
            }
        }
    }
}
