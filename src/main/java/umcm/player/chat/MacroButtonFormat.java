/*
 * Describes one macro button as a plain public record. type picks plain, icon or voice. The text
 * constructor fills title and message, while the icon constructor fills only the icon fields, so
 * the rest keep their defaults: empty strings, iconType 0, iconId -1 and no checker.
 */
package umcm.player.chat;

import android.content.Context;

public class MacroButtonFormat {
    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_ICON = 1;
    public static final int TYPE_VOICE = 2;

    public int type = TYPE_PLAIN;
    public String title = "";
    public String message = "";
    public int iconType = 0;
    public int iconId = -1;
    public String iconFormat = "";
    public IconSendAvailableChecker iconSendAvailableChecker = null;

    public MacroButtonFormat(int type, String title, String message) {
        this.type = type;
        this.title = title;
        this.message = message;
    }

    public MacroButtonFormat(int type) {
        this.type = type;
    }

    //아이콘 타입
    public MacroButtonFormat(int type, int iconType, int iconId, String iconFormat, IconSendAvailableChecker iconSendAvailableChecker) {
        this.type = type;
        this.iconType = iconType;
        this.iconId = iconId;
        this.iconFormat = iconFormat;
        this.iconSendAvailableChecker = iconSendAvailableChecker;
    }

    /**
     * The checker answers through the supplied listener rather than a return value, so an icon
     * button may get its int result later, asynchronously.
     */
    public interface IconSendAvailableChecker {
        void onIconSendAvailableCheck(Context context, int iconType, IconSendAvailableResultListener callback);
    }

    public interface IconSendAvailableResultListener {
        void onIconSendAvailableResult(int result);
    }

}
