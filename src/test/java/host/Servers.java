package host;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

import standin.AssetServer;
import standin.TrServer;
import standin.WebServer;

/**
 * The stand-in TR, asset and web servers on loopback (stubs/standin), one set for the whole run, and the device
 * settings that point the app at the first two (MainActivity's preferences, which axStorage loads and Configure
 * reads); the web server's host names come to this machine through the JVM's hosts file (pom.xml).
 */
public final class Servers {
    /**
     * These paths are relative to the working directory of the test run.
     */
    public static final File ASSETS = new File("src/main/assets");
    public static final File DATA = new File("stubs/standin/trdata.json");
    public static final File WEB = new File("stubs/standin/web.json");
    public static final File KEYS = new File("stubs/standin/api.broadcast.example.p12");

    /**
     * Static, so the servers survive from one test to the next. It is read and set only inside the
     * synchronized standard().
     */
    private static Servers running;

    public final TrServer tr;
    public final AssetServer asset;
    public final WebServer web;

    private Servers() throws Exception {
        // The TR and asset servers are given port 0, and point() sends the app whatever port()
        // reports for each. The web server gets the fixed ports 80 and 443 and the key file.
        tr = new TrServer(TrServer.readData(DATA), 0);
        asset = new AssetServer(ASSETS, 0);
        web = new WebServer(WebServer.readData(WEB), 80, 443, KEYS);
    }

    /**
     * The servers with their standard data: stubs/standin/trdata.json, the app's assets as the resource folder,
     * the TR layouts of the device's folder, then of the app's assets.
     */
    public static synchronized Servers standard() throws Exception {
        // Servers are built only once. Later calls skip construction and only put back the state
        // below.
        if (running == null) running = new Servers();
        // The data file is read again on every call, which replaces any data an earlier test
        // changed.
        running.tr.data = TrServer.readData(DATA);
        running.tr.signOnFlags = 0;
        // Clearing before adding keeps the list at exactly two folders however many times
        // standard() is called.
        running.tr.layoutFolders.clear();
        running.tr.layoutFolders.add(new File(Environment.getExternalStorageDirectory(), "Smarthibroad/trlayout"));
        running.tr.layoutFolders.add(new File(ASSETS, "trlayout"));
        running.asset.folder = ASSETS;
        // Web data is reloaded, but web.requests is not cleared here, so that list keeps requests
        // from earlier tests.
        running.web.data = WebServer.readData(WEB);
        return running;
    }

    /** The device's settings that the app reads (Activity.getPreferences of MainActivity). */
    public static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("com.quarinex.smarthibroad.MainActivity", Context.MODE_PRIVATE);
    }

    /** Writes the settings that point the app at these servers. */
    public void point(Context context) {
        // Both addresses are loopback. commit() writes synchronously, so the values are stored
        // before the app is launched and reads them.
        settings(context).edit()
                .putString("CONNECT_SERVER_IP", "127.0.0.1").putInt("CONNECT_SERVER_PORT", tr.port())
                .putString("CONNECT_ASSET_IP", "127.0.0.1").putInt("CONNECT_ASSET_PORT", asset.port())
                .commit();
    }
}
