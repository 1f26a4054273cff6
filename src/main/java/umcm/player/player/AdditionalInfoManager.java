/*
 * Stores a few player display settings (hidden orientation button, initial portrait, user level,
 * macro layout and narrow layout) as static setter and getter pairs over one private
 * SharedPreferences file. The class holds no state; each call opens the preferences through the
 * passed Context, so any Context of the same app sees the same values. Booleans default to false
 * and the user level to -1 when nothing has been stored.
 */
package umcm.player.player;

import android.content.Context;

import javazoom.jl.decoder.Manager;
import javazoom.jl.decoder.Obuffer;

public class AdditionalInfoManager {
    private static final String userLevelKey = Manager.J("");
    private static final String macroLayoutKey = Obuffer.J("");
    private static final String initialPortraitKey = Manager.J("");
    private static final String hideOrientationKey = Obuffer.J("");
    private static final String narrowLayoutKey = Manager.J("");
    /**
     * The file name is the class's simple name. Renaming the class sends later reads to a new,
     * empty file, and values saved earlier are no longer found.
     */
    private static final String prefsName = AdditionalInfoManager.class.getSimpleName();

    public static void setHideOrientationButton(Context context, boolean hide) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A getter called right afterwards sees the new value, but a process killed before the
        // write can lose it.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(Obuffer.J(""), hide).apply();
    }

    public static boolean getHideOrientationButton(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(Manager.J(""), false);
    }

    public static void setInitialPortrait(Context context, boolean portrait) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(Obuffer.J(""), portrait).apply();
    }

    public static boolean getInitialPortrait(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(Manager.J(""), false);
    }

    public static void setUserLevel(Context context, int userLevel) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(Manager.J(""), userLevel).apply();
    }

    public static int getUserLevel(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(Obuffer.J(""), -1);
    }

    public static void setUseMacroLayout(Context context, boolean useMacroLayout) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(Manager.J(""), useMacroLayout).apply();
    }

    public static boolean getUseMacroLayout(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(Obuffer.J(""), false);
    }

    public static void setUseNarrowLayout(Context context, boolean useNarrow) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(Obuffer.J(""), useNarrow).apply();
    }

    public static boolean getUseNarrowLayout(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(Manager.J(""), false);
    }
}
