/*
 * Drives the broadcast form under Robolectric, as a launched user would. One test waits for the
 * VOD grid to fill, picks a category from the combo's popup list and taps a row to start the
 * player. The other empties the live list and checks the alert. Each step waits with App.until
 * instead of a fixed delay, and the web server's request log shows which list URL was fetched.
 */
package axis.form.customs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quarinex.smarthibroad.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import axis.form.objects.axCombo;
import axis.form.objects.axGrid;
import host.App;
import host.Servers;
import umcm.player.vod.VodPlayerActivity;

/** The broadcast views of the broadcast form, with their lists from the stand-in web server. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastViewTest {

    @Test
    public void vodCategoriesAndItemsComeFromTheWebAndAnItemPlays() throws Exception {
        MainActivity activity = App.launch("tester", "0602", true);
        App.run(1000);
        axGrid grid = (axGrid) App.find(activity, "lvGrid");
        assertTrue(App.until(() -> grid.lu_getrows() == 2, 5000));
        assertEquals("12월 둘째 주 시황 정리", grid.lu_getGridData(1, 2));
        assertEquals("2026/12/12", grid.lu_getGridData(1, 1));

        axCombo combo = (axCombo) App.find(activity, "ccCombo");
        assertEquals("시황", combo.lu_gettext());
        App.tap(combo.getView());
        Dialog list = ShadowDialog.getLatestDialog();
        View content = App.views(list.getWindow().getDecorView(), "axComboContent").get(0);
        // Two rows share the list's height, so row is one row's height. Tapping at row + row / 2
        // hits the middle of the second row, the category whose request carries tp=02.
        int row = content.getHeight() / 2; // two named categories, the blank one left out
        App.tap(content, 10, row + row / 2);
        assertTrue(App.until(() -> grid.lu_getrows() == 1 && "반도체 업종 점검".equals(grid.lu_getGridData(1, 2)), 5000));
        assertTrue(Servers.standard().web.requests.contains("/service/vod/vod_list_v2.asp?tp=02"));

        View firstRow = App.views(grid.getView(), "axGridRow").get(0);
        App.tap(firstRow, 200, 10);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodPlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theLiveViewSaysWhenNothingIsOnAir() throws Exception {
        MainActivity activity = App.launch("tester", null, true);
        App.run(1000);
        // The live list is emptied before the tap, so the reply carries no items, and that is the
        // case the alert reports.
        Servers.standard().web.data.put("live", new JSONArray());
        App.tap(App.find(activity, "btnWatch").getView());
        assertTrue(App.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "현재 방송중이 아닙니다.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 5000));
        assertTrue(Servers.standard().web.requests.contains("/service/vod/live_list.asp"));
    }
}
