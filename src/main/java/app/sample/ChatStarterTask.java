/*
 * Runnable carrying a controller and a PlayerState; run hands the state and the singleton
 * controller's activity to that singleton's starter delegate through onState.
 */
package app.sample;

import android.content.Context;

import umcm.player.chat.ChatModeController;
import umcm.player.player.PlayerState;

public class ChatStarterTask
  extends ValueRunnable<Context>
{
  public final ChatModeController controller;
  
  public final PlayerState state;
  
  public ChatStarterTask(ChatModeController controller, Context context, Runnable runnable, PlayerState state) {
    super(context, runnable);
    this.controller = controller;
    this.state = state;
  }
  
  @Override
  public void run() {
    // Both lookups go through getInstance(); the controller field is not consulted here.
    ChatModeController.getInstance().getStarterDelegate().onState(this.state, ChatModeController.getInstance().getActivity());
  }
}
