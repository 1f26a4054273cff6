package umcm.player.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarinex.smarthibroad.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import androidx.recyclerview.widget.RecyclerView;
import axis.form.objects.axGrid;
import host.App;
import host.Servers;
import umcm.player.VideoStarter;

/** A VOD played on the VOD screen through the stand-in player (from an item, by id), and its chat replayed with it. */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerTest {

    @Test
    public void aVodItemOpensTheVodScreenPlayingItsUrl() throws Exception {
        MainActivity activity = App.launch("tester", "0602", true);
        App.run(1000);
        axGrid grid = (axGrid) App.find(activity, "lvGrid");
        // Waits up to 5000 ms for the two rows before tapping the first one.
        assertTrue(App.until(() -> grid.lu_getrows() == 2, 5000));
        App.tap(App.views(grid.getView(), "axGridRow").get(0), 200, 10);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The tap only queues an Intent, and the VOD's URL travels in it as a VodModel parcelable
        // under "PARAM_VOD_MODEL".
        VodModel model = started.getParcelableExtra("PARAM_VOD_MODEL");
        assertEquals("http://media.example/vod/0101.m3u8", model.getUrl());

        VodPlayerActivity vod = Robolectric.buildActivity(VodPlayerActivity.class, started).setup().get();
        View root = vod.getWindow().getDecorView();
        // "재생 중" appears once playback starts, and the test waits up to 5 seconds for it.
        assertTrue(App.until(() -> App.texts(root).contains("재생 중"), 5000));
        assertTrue(App.texts(root), App.texts(root).contains("/95초"));
        // standard() returns the running servers without clearing web.requests, so contains only
        // proves the address was requested at some point.
        assertTrue(Servers.standard().web.requests.contains("/vod/0101.m3u8"));
        App.press(root, "+10초");
        // After the 10-second skip the looper runs for 1100 ms, so the position must fall in 10 to
        // 19 seconds, which the pattern below accepts.
        App.run(1100);
        assertTrue(App.texts(root), App.texts(root).matches(".*재생 중 1[0-9]/95초.*"));
    }

    /** The screen a host app's VideoStarter call opens (its look-ups answer on another thread). */
    private static VodPlayerActivity open(VideoStarter starter) throws Exception {
        // play() starts look-ups that answer on another thread, so the Intent is not queued yet
        // when it returns.
        starter.play();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // peek leaves the Intent in the queue so that the next line can take it. The wait is
        // capped at 20000 ms for the look-ups.
        assertTrue(App.until(() -> app.peekNextStartedActivity() != null, 20000));
        return Robolectric.buildActivity(VodPlayerActivity.class, app.getNextStartedActivity()).setup().get();
    }

    @Test
    public void aVodByIdPlaysTheAddressLookedUp() throws Exception {
        MainActivity activity = App.launch("tester", null, true);
        VideoStarter starter = new VideoStarter(activity);
        starter.setVodPlayerByID("tester", "0102");
        View root = open(starter).getWindow().getDecorView();
        // The total of 120 seconds shows that the address looked up for "0102", not the row's
        // 95-second VOD, is the one playing.
        assertTrue(App.texts(root), App.until(() -> App.texts(root).matches(".*재생 중 [0-9]+/120초.*"), 5000));
        // The look-up request carries the id passed to setVodPlayerByID as vod_id.
        assertTrue(Servers.standard().web.requests.contains("/service/flash/vod_info.asp?idx=300&vod_id=0102"));
    }

    @Test
    public void aVodWithChatShowsTheLinesDueWhilePlaying() throws Exception {
        MainActivity activity = App.launch("tester", null, true);
        VideoStarter starter = new VideoStarter(activity);
        starter.setVodPlayer("시황", "http://media.example/vod/0101.m3u8");
        // Chat mode makes the screen replay chat lines alongside playback, which the list below
        // shows.
        starter.setVodChatMode(true);
        View root = open(starter).getWindow().getDecorView();
        for (int i = 0; i < 2; i++) { // x2: the lines at 3 and 8 seconds come 1.5 and 4 seconds in
            App.press(root, "배속");
        }
        // The first RecyclerView on the screen is the chat list.
        RecyclerView list = (RecyclerView) App.views(root, "RecyclerView").get(0);
        // Waits until exactly one line is shown, so the first line is checked before the second
        // arrives.
        assertTrue(App.until(() -> App.views(list, "TextView").size() == 1, 5000));
        // Each shown line holds the speaker's name, a space, then the message.
        assertEquals("진행자 시황 정리를 시작합니다", ((TextView) App.views(list, "TextView").get(0)).getText().toString());
        // The second line has up to 10 seconds to appear after the first.
        assertTrue(App.until(() -> App.views(list, "TextView").size() == 2, 10000));
        assertEquals("시청자 안녕하세요", ((TextView) App.views(list, "TextView").get(1)).getText().toString());
    }
}
