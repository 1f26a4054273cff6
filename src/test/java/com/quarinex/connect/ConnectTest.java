/*
 * Runs MainActivity's whole connect sequence against the Servers set and checks its outcomes.
 * These are the sign-on, the sync and the welcome, reconnection after a dropped session or a
 * returned network, and the dialogs for an unreachable server, a blank id and a lost network.
 * Sign-ons are counted in the TR server's received list, and each test compares against a count
 * taken just before its own action, so sign-ons from earlier launches do not count.
 */
package com.quarinex.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.quarinex.smarthibroad.MainActivity;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import host.App;
import host.Device;
import host.Servers;
import standin.TrServer;

/** The connect sequence from the start against the stand-in servers, and its failures. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    private static int signOns(TrServer server) {
        // received is filled by the server's threads, so it is read under its own lock. Each
        // sign-on appears there as the entry "130:MTSLOGON".
        synchronized (server.received) {
            return Collections.frequency(server.received, "130:MTSLOGON");
        }
    }

    private static String lastMessage() {
        // String.valueOf turns a missing message into "null" rather than failing on trim.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).trim();
    }

    private static MainActivity connected() throws Exception {
        MainActivity activity = App.launch("tester", null, true);
        assertTrue(App.until(() -> activity.getConnect().getCurrentStep() == ConnectStatus.ConnectStatusStepEnd, 8000));
        return activity;
    }

    @Test
    public void theStartConnectsSyncsAndSignsOn() throws Exception {
        int before = signOns(Servers.standard().tr);
        MainActivity activity = connected();
        assertEquals(before + 1, signOns(Servers.standard().tr));
        assertEquals("Welcome, tester", ShadowToast.getTextOfLatestToast().trim());
        // The sign-on fills the wizard's cache, so acct must hold the value the server answered
        // with.
        assertEquals("1002-3344-55", App.wizard(activity).getCachedValue("acct"));
        File root = new File(Environment.getExternalStorageDirectory(), "Smarthibroad");
        // The sync's side effects: the trlayout/HHNOTICE file exists, and infoRSC has a line for
        // it that starts with "HHNOTICE 1 ".
        assertTrue(new File(root, "trlayout/HHNOTICE").isFile());
        assertTrue(new String(Files.readAllBytes(new File(root, "infoRSC").toPath()), "UTF-8").contains("HHNOTICE 1 "));
    }

    @Test
    public void aDroppedSessionConnectsAgain() throws Exception {
        TrServer server = Servers.standard().tr;
        MainActivity activity = connected();
        int before = signOns(server);
        // dropClients closes the server's side of the connection. The app must sign on again by
        // itself within 8 s and then reach the end step.
        server.dropClients();
        assertTrue(App.until(() -> signOns(server) == before + 1, 8000));
        assertTrue(App.until(() -> activity.getConnect().getCurrentStep() == ConnectStatus.ConnectStatusStepEnd, 4000));
    }

    @Test
    public void withNoServerTheReconnectDialogComesAfterTheLastTry() throws Exception {
        Servers servers = Servers.standard();
        servers.point(RuntimeEnvironment.getApplication());
        int closed;
        // Binding port 0 takes a free port from the system. Closing the socket at once leaves that
        // port with nothing listening, so every connect attempt is refused.
        try (ServerSocket probe = new ServerSocket(0)) {
            closed = probe.getLocalPort();
        }
        // The port is written after point, which would otherwise overwrite it, and open keeps it,
        // unlike launch.
        Servers.settings(RuntimeEnvironment.getApplication()).edit().putInt("CONNECT_SERVER_PORT", closed).commit();
        MainActivity activity = App.open("tester", null, true);
        // The 15 s allow for all the retries before the connect-failure dialog appears. The step
        // stays at ConnectStatusStepTRserver, since no connect ever succeeded.
        assertTrue(App.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && lastMessage().startsWith("접속에 실패하였습니다"), 15000));
        assertEquals(ConnectStatus.ConnectStatusStepTRserver, activity.getConnect().getCurrentStep());
    }

    @Test
    public void aBlankIdIsRefusedAtSignOn() throws Exception {
        // An empty nick reaches the sign-on and is refused there with "no user id", so the step
        // stays at ConnectStatusStepLOGIN.
        MainActivity activity = App.launch("", null, true);
        assertTrue(App.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && lastMessage().equals("no user id"), 8000));
        assertEquals(ConnectStatus.ConnectStatusStepLOGIN, activity.getConnect().getCurrentStep());
    }

    @Test
    public void aLostNetworkShowsTheNoticeAndItsReturnConnectsAgain() throws Exception {
        TrServer server = Servers.standard().tr;
        connected();
        int before = signOns(server);
        Application app = RuntimeEnvironment.getApplication();
        // setNetwork only changes what the system reports. The CONNECTIVITY_ACTION broadcast is
        // what makes the app look again.
        Device.setNetwork(app, false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        App.run(200);
        // The same dialog object is kept, so once the network returns the test can check that this
        // notice was dismissed and a sign-on followed.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing() && lastMessage().startsWith("Network"));
        Device.setNetwork(app, true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(App.until(() -> signOns(server) == before + 1, 8000));
        assertFalse(notice.isShowing());
    }
}
