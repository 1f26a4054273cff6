/*
 * Sets up Robolectric's shadow application and connectivity manager so the app under test sees
 * granted permissions and a chosen network state. grantPermissions grants every permission the
 * package declares. setNetwork builds Wi-Fi and mobile NetworkInfo objects through the private
 * network helper and installs them on the shadow ConnectivityManager. Both must run before the app
 * reads these values.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a phone gives the app before it starts: the permissions the user granted and its networks
 * (Wi-Fi and mobile, with their type names as a device reports them).
 */
public final class Device {

    private Device() {
    }

    /**
     * Throws NameNotFoundException if the application's own package is not known to the package
     * manager.
     */
    public static void grantPermissions(Application app) throws PackageManager.NameNotFoundException {
        // The list passed is requestedPermissions from the package info, so every permission the
        // package asks for is granted, not a chosen subset.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /**
     * One flag sets the detailed state, the state and isConnected together, so a network is either
     * fully up or fully down. The subtype is always 0.
     */
    private static NetworkInfo network(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, connected,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // ShadowNetworkInfo.newInstance takes no type name, so the private field is set by
        // reflection to make getTypeName return the name given, such as "WIFI".
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /** Wi-Fi up (the active network) or, with online false, no network at all. */
    public static void setNetwork(Application app, boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Wi-Fi info is built before the active network is set because the same object serves
        // as both the active network and the TYPE_WIFI entry.
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, "WIFI", online);
        shadowOf(manager).setActiveNetworkInfo(online ? wifi : null); // null clears the networks, so it comes first
        // Wi-Fi is registered by type even when offline, so a lookup by TYPE_WIFI returns a
        // disconnected network rather than null.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // Mobile is always disconnected, so with online true Wi-Fi is the only connected network.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
    }
}
