/*
 * Macro chat callback, invoked either with an integer macro type or with message text and a flag
 * for opening the keypad.
 */
package app.sample;

import umcm.player.chat.MacroChatLayout;

public interface MacroChatCallback {
    void onMacro(MacroChatLayout macroChatLayout, int macroType);
    void onMacro(MacroChatLayout macroChatLayout, String messageText, boolean openKeypadWhenDone);
}
