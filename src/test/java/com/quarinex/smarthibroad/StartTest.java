/*
 * Starts MainActivity through App.launch with the launcher Intent's extras and checks what the
 * start shows. That covers the intro on its background color, the app folders, the broadcast form
 * with the chosen tab after a second, the partner-app dialog without a nick, the network notice
 * and the back confirmation. It also covers the wizard's wait, guide and error texts and their log
 * lines. Form objects are looked up by name through App.find, which only sees visible views, so a
 * null result means the object is not shown.
 */
package com.quarinex.smarthibroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;

import com.hi.smarthibroad.R;
import com.quarinex.managementscreen.ManagementScreen;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.quarinex.common.axProgress_DialogEx;
import axis.core.wizard.axWizard;
import axis.form.objects.axTab;
import host.App;

/** The start as the launcher gives it, and what the renderer asks of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static String message(AlertDialog dialog) {
        // String.valueOf gives "null" for a dialog without a message, so contains and startsWith
        // still run.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void introShowsOnThePaletteBackgroundInTheAppFolders() throws Exception {
        MainActivity activity = App.launch(null, null, true);
        assertNotNull(App.find(activity, "lbTitle"));
        ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.main_root).getBackground();
        // The root's background must be exactly the opaque color with red 236, green 240 and blue
        // 245.
        assertEquals(Color.argb(255, 236, 240, 245), background.getColor());
        File root = new File(Environment.getExternalStorageDirectory(), "Smarthibroad");
        // The start creates these four folders under Smarthibroad, each of which must be a
        // directory.
        for (String folder : new String[] {"form", "trlayout", "images", "tab"}) {
            assertTrue(folder, new File(root, folder).isDirectory());
        }
    }

    @Test
    public void nickShowsTheBroadcastFormAfterASecondWithTheGivenTab() throws Exception {
        MainActivity activity = App.launch("tester", "0602", true);
        // Right after the launch the tab is not shown yet. After 1000 ms of looper time it is, so
        // the broadcast form follows the intro by about a second.
        assertNull(App.find(activity, "tabMain"));
        App.run(1000);
        // SelectTab "0602" gives a tab id of 602. That tab shows lvGrid and not btnWatch.
        assertEquals(602, ((axTab) App.find(activity, "tabMain")).lu_getid());
        assertNotNull(App.find(activity, "lvGrid"));
        assertNull(App.find(activity, "btnWatch"));
    }

    @Test
    public void withoutSelectTabTheLiveTabIsSelected() throws Exception {
        MainActivity activity = App.launch("tester", null, true);
        App.run(1000);
        // Without SelectTab the id is 601, whose page carries btnWatch instead of lvGrid.
        assertEquals(601, ((axTab) App.find(activity, "tabMain")).lu_getid());
        assertNotNull(App.find(activity, "btnWatch"));
        assertNull(App.find(activity, "lvGrid"));
    }

    @Test
    public void withoutNickTheDialogOpensThePartnersMarketPageAndExits() throws Exception {
        MainActivity activity = App.launch(null, null, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Without a nick the dialog names Sample-M. Its positive button opens the market page for
        // PACKAGE_HIM when that package is not installed, and the activity finishes.
        assertTrue(message(dialog).contains("Sample-M"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.run(50);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + MainActivity.PACKAGE_HIM, market.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNickAnInstalledPartnerIsRun() throws Exception {
        // Both the activity and its MAIN/LAUNCHER filter are registered, so a launcher lookup for
        // PACKAGE_HIM resolves to PACKAGE_HIM.Main, and the same button starts that component
        // instead of the market page.
        PackageInfo partner = new PackageInfo();
        partner.packageName = MainActivity.PACKAGE_HIM;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
        ComponentName main = new ComponentName(MainActivity.PACKAGE_HIM, MainActivity.PACKAGE_HIM + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);

        MainActivity activity = App.launch(null, null, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.run(50);
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkTheNoticeExits() throws Exception {
        // With the network off, the notice starting with "Network" comes before the intro, so
        // lbTitle is absent. Its positive button finishes the activity.
        MainActivity activity = App.launch("tester", null, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message(dialog).startsWith("Network"));
        assertNull(App.find(activity, "lbTitle"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.run(50);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        MainActivity activity = App.launch("tester", null, true);
        // Back only opens the confirmation. The negative button leaves the activity running, and a
        // second back with the positive button finishes it.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("종료하시겠습니까?", message(dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.run(50);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.run(50);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void waitGuideAndErrorTextsReachTheScreenAndTheLog() throws Exception {
        MainActivity activity = App.launch("tester", null, true);
        axWizard wizard = App.wizard(activity);
        // The wait is set on the works of the ViewAll view. Turning it on shows an
        // axProgress_DialogEx, and turning it off hides that same dialog.
        int main = activity.getManagementScreen().getViewKey(ManagementScreen.ViewIndex.ViewAll);

        wizard.getWorks(main, false).setWait(true);
        App.run(100);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof axProgress_DialogEx && progress.isShowing());
        wizard.getWorks(main, false).setWait(false);
        App.run(100);
        assertFalse(progress.isShowing());

        // With 49 the text comes as a toast and with 51 as an alert message. Each needs a run of
        // the looper to appear.
        wizard.setGuide(49, "guide text");
        App.run(100);
        assertEquals("guide text", ShadowToast.getTextOfLatestToast());
        wizard.setGuide(51, "error text");
        App.run(100);
        assertEquals("error text", message(ShadowAlertDialog.getLatestAlertDialog()));

        File log = new File(Environment.getExternalStorageDirectory(), "Smarthibroad/" + MainActivity.DEFAULT_FILE_NAME);
        String lines = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        // (?s) lets .* cross lines. A line with a bracketed stamp ending in HH:mm:ss must read
        // "OnWizard whatWAIT[1][0]", and the file must end with a line ending in whatWAIT[0][0],
        // so the guide and error texts add no later line.
        assertTrue(lines, lines.matches("(?s).*\\[[^\\]]* \\d\\d:\\d\\d:\\d\\d\\] OnWizard whatWAIT\\[1\\]\\[0\\]\n.*whatWAIT\\[0\\]\\[0\\]\n"));
    }
}
