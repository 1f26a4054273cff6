/*
 * Reacts to a click by consulting the chat player from the static
 * ChatModeActivity.getChatPlayer(). If its option value has the 2 flag set and it is not logged
 * in, the activity is switched to PlayerState.REQUIRE_LOGIN; otherwise the click does nothing.
 */
package app.sample;

import android.view.View;

import umcm.player.chat.ChatModeActivity;
import umcm.player.player.PlayerState;

public class ChatLoginClickListener implements View.OnClickListener
{
    public final ChatModeActivity activity;

    @Override
    public void onClick (View v)
    {
        // Only the 2 flag is tested, so an option of 2, 3 or 6 passes while 1, 4 or 5 does not.
        if ((ChatModeActivity.getChatPlayer().getOption() & 2) == 2)
        {
            if (!ChatModeActivity.getChatPlayer().isLogin())
            {
                this.activity.updatePlayerState(PlayerState.REQUIRE_LOGIN);
            }
        }
    }

    public ChatLoginClickListener(ChatModeActivity mainAct)
    {
        this.activity = mainAct;
    }
}
