/*
 * Forwards an icon-send availability result code to the icon-send handler taken from the host's
 * layout, passing that layout along.
 */
package app.sample;

import umcm.player.chat.MacroButtonFormat;
import umcm.player.chat.MacroChatLayout;

public class IconSendListener implements MacroButtonFormat.IconSendAvailableResultListener {
    public final ChatHost host;

    public IconSendListener(final ChatHost chatHost) {
        this.host = chatHost;
    }

    @Override
    public void onIconSendAvailableResult(final int n) {
        MacroChatLayout.getIconSendHandler(this.host.layout).handleIconSendResult(this.host.layout, n);
    }
}
