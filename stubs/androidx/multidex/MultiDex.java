/*
 * Stand-in for androidx.multidex's MultiDex (served only as an AAR). Off a device the class path holds
 * every class already, so there are no secondary dex files to install.
 */
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
