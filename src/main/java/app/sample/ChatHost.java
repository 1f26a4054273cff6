/*
 * Holds one MacroChatLayout, fixed at construction, for callers to reach.
 */
package app.sample;

import umcm.player.chat.MacroChatLayout;

/**
 * The macro layout an icon button's availability check answers to.
 */
public class ChatHost {
    public final MacroChatLayout layout;

    public ChatHost(MacroChatLayout layout) {
        this.layout = layout;
    }
}
