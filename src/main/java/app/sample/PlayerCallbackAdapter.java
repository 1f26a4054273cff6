/*
 * Adapts MacroChatCallback events to a PlayerController. A macro index goes to
 * PlayerController.selectMacro. Macro text goes to PlayerController.sendMessage when send is true,
 * and to the controller's own showMessage otherwise.
 */
package app.sample;

import umcm.player.chat.MacroChatLayout;
import umcm.player.player.PlayerController;

public class PlayerCallbackAdapter implements MacroChatCallback {
    public final PlayerController controller;

    public PlayerCallbackAdapter(PlayerController playerController) {
        this.controller = playerController;
    }

    @Override
    public void onMacro(MacroChatLayout macroChatLayout, int i) {
        PlayerController.selectMacro(this.controller, i);
    }

    @Override
    public void onMacro(MacroChatLayout macroChatLayout, String str, boolean send) {
        if (send) {
            PlayerController.sendMessage(this.controller, str);
        } else {
            this.controller.showMessage(str);
        }
    }
}
