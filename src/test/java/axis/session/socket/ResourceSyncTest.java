/*
 * Drives the resource sync the app runs at each session start. A TemporaryFolder serves as the
 * asset server's root, and the Smarthibroad folder on external storage is the device side. start
 * points the settings at the Servers set, opens the app with nick "tester" and waits for the
 * connect steps to reach their end, by which time the sync is over. The tests then compare file
 * contents on both sides and the asset server's served list, which names each path it sent.
 */
package axis.session.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.quarinex.connect.ConnectStatus;
import com.quarinex.smarthibroad.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.App;
import host.Servers;

/** Resources synced from the stand-in asset server at the start: download, delete, update, resume. */
@RunWith(RobolectricTestRunner.class)
public class ResourceSyncTest {
    /**
     * A new, empty folder for each test, which the asset server reads its files from.
     */
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    /**
     * The device-side copy of the resources, where the sync writes and deletes.
     */
    private final File device = new File(Environment.getExternalStorageDirectory(), "Smarthibroad");

    private static void write(File file, String text) throws Exception {
        // mkdirs lets nested paths such as form/HHSYNC01 be written on either side without
        // creating their folders first.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private MainActivity start(Servers servers) throws Exception {
        servers.point(RuntimeEnvironment.getApplication());
        servers.asset.folder = server.getRoot();
        // open, unlike launch, keeps the settings that point has just written and the asset folder
        // set above.
        MainActivity activity = App.open("tester", null, true);
        // Waits up to 8 s of looper time for ConnectStatusStepEnd, after which the sync has
        // finished.
        assertTrue(App.until(() -> activity.getConnect().getCurrentStep() == ConnectStatus.ConnectStatusStepEnd, 8000));
        return activity;
    }

    @Test
    public void newAndNewerFilesAreFetchedAndEmptyOnesDeleted() throws Exception {
        Servers servers = Servers.standard();
        write(server.newFile("placeholder"), "not in a folder, not listed");
        write(new File(server.getRoot(), "form/HHSYNC01"), "first");
        // An empty file on the server makes the sync delete the device's copy, which here still
        // has content, as the assertion below requires.
        write(new File(server.getRoot(), "images/gone.png"), "");
        write(new File(device, "images/gone.png"), "old picture");
        MainActivity activity = start(servers);
        assertEquals("first", read(new File(device, "form/HHSYNC01")));
        assertFalse(new File(device, "images/gone.png").exists());

        File changed = new File(server.getRoot(), "form/HHSYNC01");
        write(changed, "second");
        // The modification time is moved 5 s ahead, so the server file counts as newer even if the
        // rewrite lands within the clock resolution of the first write.
        changed.setLastModified(changed.lastModified() + 5000);
        // The list is cleared before the session drops, so it then holds only what the second sync
        // fetched. The last assertion demands exactly the changed file and nothing else.
        servers.asset.served.clear();
        servers.tr.dropClients(); // the session starts again, and with it the sync
        assertTrue(App.until(() -> servers.asset.served.contains("form/HHSYNC01"), 8000));
        assertTrue(App.until(() -> activity.getConnect().getCurrentStep() == ConnectStatus.ConnectStatusStepEnd, 8000));
        assertEquals("second", read(new File(device, "form/HHSYNC01")));
        assertEquals("[form/HHSYNC01]", servers.asset.served.toString());
    }

    @Test
    public void anInterruptedSyncResumesWithTheFilesItLacks() throws Exception {
        Servers servers = Servers.standard();
        write(new File(server.getRoot(), "form/HHSYNC01"), "one");
        write(new File(server.getRoot(), "form/HHSYNC02"), "two");
        // The update file records an earlier run with count=2 and two entries. Given this record,
        // the sync fetches only HHSYNC02, and HHSYNC01 never reaches the device.
        write(new File(device, "update"), "done=1\ncount=2\n0=HHSYNC01 1 1 3 form\n1=HHSYNC02 1 1 3 form\n");
        servers.asset.served.clear();
        start(servers);
        assertEquals("[form/HHSYNC02]", servers.asset.served.toString());
        assertEquals("two", read(new File(device, "form/HHSYNC02")));
        assertFalse(new File(device, "form/HHSYNC01").exists());
    }
}
