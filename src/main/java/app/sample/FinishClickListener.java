/*
 * Closes the given ChatModeActivity by calling finish on it when the view this listener is
 * attached to is clicked.
 */
package app.sample;

import android.view.View;

import umcm.player.chat.ChatModeActivity;

public class FinishClickListener implements View.OnClickListener {
    public final ChatModeActivity activity;

    public FinishClickListener(ChatModeActivity chatModeActivity) {
        activity = chatModeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
