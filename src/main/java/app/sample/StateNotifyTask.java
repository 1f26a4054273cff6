/*
 * Runnable that keeps a context and callback through ValueRunnable plus a ChatModeActivity and a
 * PlayerState, and on run passes that state and activity to ChatModeActivity's static state
 * listener.
 */
package app.sample;

import android.content.Context;

import umcm.player.chat.ChatModeActivity;
import umcm.player.player.PlayerState;

public class StateNotifyTask extends ValueRunnable<Context> {

    @Override
    public void run() {
        ChatModeActivity.getStateListener().onState(state, activity);
    }

    public StateNotifyTask(ChatModeActivity activity, Context context,
                           Runnable callback, PlayerState state) {
        super(context, callback);

        this.activity = activity;
        this.state = state;
    }

    public final ChatModeActivity activity;
    public final PlayerState state;

}
