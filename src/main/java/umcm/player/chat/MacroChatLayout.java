/*
 * Builds a horizontally scrolling row with one button per MacroButtonFormat and turns each press
 * into a MacroChatCallback.onMacro call. Text macros send their message at once, and icon macros
 * without a checker send their iconId at once. Icon macros with a checker wait in pending until
 * IconSendHandler receives the check's result. Any other type passes its type value as the code.
 */
package umcm.player.chat;

import android.content.Context;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

import app.sample.ChatHost;
import app.sample.IconSendListener;
import app.sample.MacroChatCallback;

/**
 * A row of macro buttons (the host's MacroButtonFormat list). A text macro gives its message; an icon
 * or voice macro its code, an icon one only once its availability check says yes (1).
 */
public class MacroChatLayout extends HorizontalScrollView {
    /**
     * The only result value that lets a pending icon macro be sent.
     */
    public static final int ICON_SEND_AVAILABLE = 1;

    private final MacroChatCallback callback;
    private final IconSendHandler iconSendHandler = new IconSendHandler();
    /**
     * The one icon format awaiting its availability result; a second press before the answer
     * replaces it, so only the latest is sent.
     */
    private MacroButtonFormat pending;

    /** Answers an icon button's availability check. */
    public static class IconSendHandler {
        public void handleIconSendResult(MacroChatLayout layout, int result) {
            // Taking and clearing pending first means a repeated or late result sends nothing, and
            // any result other than 1 drops the format.
            MacroButtonFormat format = layout.pending;
            layout.pending = null;
            if (format != null && result == ICON_SEND_AVAILABLE) layout.callback.onMacro(layout, format.iconId);
        }
    }

    public MacroChatLayout(Context context, List<MacroButtonFormat> formats, MacroChatCallback callback) {
        super(context);
        this.callback = callback;
        LinearLayout row = new LinearLayout(context);
        addView(row);
        // Without formats the empty row is still added, so the layout is in place but has no
        // buttons.
        if (formats == null) return;
        for (final MacroButtonFormat format : formats) {
            Button button = new Button(context);
            // A text macro shows its title, an icon macro '#' and its iconId (iconId 7 gives #7),
            // and every other type the note sign.
            button.setText(format.type == MacroButtonFormat.TYPE_PLAIN ? format.title
                    : format.type == MacroButtonFormat.TYPE_ICON ? "#" + format.iconId : "♪");
            button.setOnClickListener(v -> press(format));
            row.addView(button);
        }
    }

    private void press(MacroButtonFormat format) {
        switch (format.type) {
            case MacroButtonFormat.TYPE_PLAIN:
                callback.onMacro(this, format.message, true);
                break;
            case MacroButtonFormat.TYPE_ICON:
                if (format.iconSendAvailableChecker == null) {
                    callback.onMacro(this, format.iconId);
                } else {
                    pending = format;
                    // The check is handed a listener built on a ChatHost of this layout; its
                    // answer reaches handleIconSendResult with this layout.
                    format.iconSendAvailableChecker.onIconSendAvailableCheck(getContext(), format.iconType, new IconSendListener(new ChatHost(this)));
                }
                break;
            default:
                callback.onMacro(this, format.type);
                break;
        }
    }

    public static IconSendHandler getIconSendHandler(MacroChatLayout layout) {
        return layout.iconSendHandler;
    }
}
