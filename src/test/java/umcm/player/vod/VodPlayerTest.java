package umcm.player.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarinex.smarthibroad.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;
import axis.form.objects.axGrid;
import host.App;
import host.Servers;
import umcm.player.vod.chat.VodChatAdapter;
import umcm.player.vod.chat.VodChatModel;

/** J42, J43: a VOD item played on the VOD screen through the stand-in player, and the chat replayed with it. */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerTest {

    private static String texts(View root) {
        StringBuilder all = new StringBuilder();
        for (View view : App.views(root, "TextView")) all.append(((TextView) view).getText()).append('|');
        return all.toString();
    }

    @Test
    public void aVodItemOpensTheVodScreenPlayingItsUrl() throws Exception {
        MainActivity activity = App.launch("tester", "0602", true);
        App.run(1000);
        axGrid grid = (axGrid) App.find(activity, "lvGrid");
        assertTrue(App.until(() -> grid.lu_getrows() == 2, 5000));
        App.tap(App.views(grid.getView(), "axGridRow").get(0), 200, 10);
        Intent started = shadowOf(activity).getNextStartedActivity();
        VodModel model = started.getParcelableExtra("PARAM_VOD_MODEL");
        assertEquals("http://media.example/vod/0101.m3u8", model.getUrl());

        VodPlayerActivity vod = Robolectric.buildActivity(VodPlayerActivity.class, started).setup().get();
        View root = vod.getWindow().getDecorView();
        assertTrue(App.until(() -> texts(root).contains("재생 중"), 5000));
        assertTrue(texts(root), texts(root).contains("/95초"));
        assertTrue(Servers.standard().web.requests.contains("/vod/0101.m3u8"));
        for (View button : App.views(root, "Button")) if (((Button) button).getText().equals("+10초")) button.performClick();
        App.run(1100);
        assertTrue(texts(root), texts(root).matches(".*재생 중 1[0-9]/95초.*"));
    }

    @Test
    public void theChatFileIsReplayedUpToThePosition() throws Exception {
        MainActivity activity = App.launch("tester", null, true); // and with it the stand-in servers
        VodViewModel model = new VodViewModel(new VodModel("http://media.example/vod/0101.m3u8", "시황", "http://media.example/vod/0101.chat"));
        AtomicBoolean loaded = new AtomicBoolean();
        model.loadChat(ok -> {
            loaded.set(ok);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(App.until(loaded::get, 5000));
        List<VodChatModel> shown = model.getCurrentChatData(15);
        assertEquals(3, shown.size());
        assertEquals("<b>시청자2</b> 오늘 반등할까요?", shown.get(2).getChat());
        assertTrue(shown.get(1).isUser() && !shown.get(0).isUser());

        VodChatAdapter adapter = new VodChatAdapter(activity, new ArrayList<>());
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(adapter);
        activity.addContentView(list, new android.view.ViewGroup.LayoutParams(-1, -1));
        adapter.updateChatData(model.getCurrentChatData(8));
        App.run(100);
        adapter.updateChatData(shown);
        App.run(100);
        assertEquals(3, adapter.getItemCount());
        assertEquals("시청자2 오늘 반등할까요?", ((TextView) App.views(list, "TextView").get(2)).getText().toString());
    }
}
