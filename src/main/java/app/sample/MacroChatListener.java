/*
 * Forwards macro events from a MacroChatLayout to the ChatModeActivity. A numeric macro goes to
 * the macro handler's submitCode. A text macro goes to submitText when the flag is true, or
 * straight to ChatModeActivity.sendText when it is false.
 */
package app.sample;

import umcm.player.chat.ChatModeActivity;
import umcm.player.chat.MacroChatLayout;

public class MacroChatListener implements MacroChatCallback
{
    public final ChatModeActivity activity;
    
    public MacroChatListener(final ChatModeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onMacro(final MacroChatLayout macroChatLayout, final int n) {
        ChatModeActivity.getMacroHandler(this.activity).submitCode(n);
    }
    
    @Override
    public void onMacro(final MacroChatLayout macroChatLayout, final String s, final boolean b) {
        if (b) {
            ChatModeActivity.getMacroHandler(this.activity).submitText(s);
            return;
        }
        ChatModeActivity.sendText(this.activity, s);
    }
}
