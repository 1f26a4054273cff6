package axis.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.quarinex.smarthibroad.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import axis.form.objects.axLabel;
import host.App;
import host.Forms;

/** Form files loaded by the renderer, their Lua scripts, and what the scripts reach. */
@RunWith(RobolectricTestRunner.class)
public class FormScriptTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = App.launch("tester", null, true);
        App.run(1000); // the broadcast form comes first
    }

    private String out() {
        return ((axLabel) App.find(activity, "lbOut")).lu_gettext();
    }

    private void click(String name) throws InterruptedException {
        App.tap(App.find(activity, name).getView());
    }

    /** A form with lbOut and one button per (name, onclick script) pair. */
    private void show(String formName, String... buttons) throws Exception {
        Forms form = new Forms().form(formName,
                "_am_ondeclaration_am_", "function onMessageBox(code, label)\n  lbOut.text = label .. code\nend",
                "_am_onload_am_", "FORM:getObject(\"lbOut\").text = \"loaded\"").label("lbOut", "");
        for (int i = 0; i < buttons.length; i += 2) form.button(buttons[i], buttons[i], "_am_onclick_am_", buttons[i + 1]);
        form.write(formName);
        App.showForm(activity, formName);
    }

    @Test
    public void a_scroll_form_is_as_wide_and_as_tall_as_its_record_says() throws Exception {
        new Forms().record(Forms.fields(0, "axForm", 1, "HHSCROLL", 2, 540, 3, 1500, 5, "scroll", 23, 1)).label("lbOut", "").write("HHSCROLL");
        App.showForm(activity, "HHSCROLL");
        View page = (View) App.find(activity, "lbOut").getView().getParent();
        View scroll = (View) page.getParent();
        assertEquals(scroll.getWidth(), page.getLayoutParams().width);
        assertEquals(1500f / 923f * scroll.getHeight(), page.getLayoutParams().height, 2f);
    }

    @Test
    public void enciphered_form_loads_and_its_message_box_runs_the_script_callback() throws Exception {
        Forms form = new Forms().form("HHTEST01", "_am_ondeclaration_am_",
                "function onMessageBox(code, label)\n  lbOut.text = label .. code\nend",
                "_am_onload_am_", "FORM:getObject(\"lbOut\").text = \"loaded\"")
                .label("lbOut", "")
                .button("btnBox", "Box", "_am_onclick_am_", "FORM:messageBoxAndRun(7, 2, \"Title\", \"Question\", \"Yes\", \"\")");
        byte[] plain = form.bytes();
        byte[] sealed = new byte[plain.length + 12];
        assertEquals(sealed.length, axEncrypt.getInstance().axencrypt(plain, plain.length, sealed));
        File file = new File(Environment.getExternalStorageDirectory(), "Smarthibroad/form/HHTEST01");
        Files.write(file.toPath(), sealed);
        App.showForm(activity, "HHTEST01");
        assertEquals("loaded", out());

        click("btnBox");
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", String.valueOf(shadowOf(box).getTitle()));
        assertEquals("Question", String.valueOf(shadowOf(box).getMessage()));
        assertEquals("Yes", box.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        box.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.run(100);
        assertEquals("Cancel7", out());
    }

    @Test
    public void scripts_keep_values_in_the_repository_the_store_the_history_and_the_cloud() throws Exception {
        show("HHTEST02", "btnStore",
                "SYSTEM:setValue(\"prefs\", \"grp\", \"k\", \"v1\")\n"
                + "SYSTEM:setValue(\"prefs\", \"grp\", \"zero\", \"0\")\n"
                + "SYSTEM:setValue(\"prefs\", \"grp\", \"gone\", \"x\")\n"
                + "SYSTEM:deleteValue(\"prefs\", \"grp\", \"gone\")\n"
                + "SYSTEM:push(\"key\", \"pv\")\n"
                + "SYSTEM:addHistory(\"005930\\tSamsung\")\n"
                + "SYSTEM:saveCloudInt(\"n\", 42)\n"
                + "SYSTEM:saveCloudFloat(\"f\", 1.5)\n"
                + "SYSTEM:saveCloudBool(\"b\", true)\n"
                + "lbOut.text = table.concat({SYSTEM:getValue(\"prefs\", \"grp\", \"k\"), SYSTEM:pop(\"key\"),"
                + " SYSTEM:getCodeName(\"005930\"), SYSTEM:loadCloudInt(\"n\", 0), SYSTEM:loadCloudFloat(\"f\", 0),"
                + " tostring(SYSTEM:loadCloudBool(\"b\", false)), SYSTEM:getCodeType(\"005930\"),"
                // a missing value (null in Java) is nil, told from a stored "0"
                + " tostring(SYSTEM:getValue(\"prefs\", \"grp\", \"none\")), SYSTEM:getValue(\"prefs\", \"grp\", \"zero\"), tostring(SYSTEM:pop(\"none\"))}, \",\")");
        click("btnStore");
        assertEquals("v1,pv,Samsung,42,1.5,true,1,nil,0,nil", out());
        // kept per user: Anonymous until the sign-on names the user
        File json = new File(Environment.getExternalStorageDirectory(), "Smarthibroad/user/Anonymous/prefs.json");
        if (!json.exists()) json = new File(Environment.getExternalStorageDirectory(), "Smarthibroad/user/tester/prefs.json");
        JSONObject group = new JSONObject(new String(Files.readAllBytes(json.toPath()), "UTF-8")).getJSONObject("grp");
        assertEquals("v1", group.getString("k"));
        assertFalse(group.has("gone"));
    }

    @Test
    public void scripts_open_and_close_popups_and_custom_forms_and_go_back() throws Exception {
        new Forms().form("HHTEST04").button("btnClose", "Close", "_am_onclick_am_", "FORM:close()").write("HHTEST04");
        show("HHTEST03",
                "btnPopup", "SYSTEM:createWindow(\"HHTEST04\", 1, -2, 1, 0, 100, 540, 400)",
                "btnCustom", "SYSTEM:createWindow(\"TestCustom\", 1, -2, 2, 0, 100, 540, 400)",
                "btnPrev", "SYSTEM:goPreviousForm()");

        click("btnPopup");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertNotNull(findIn(popup, "btnClose"));
        App.tap(findIn(popup, "btnClose").getView());
        assertFalse(popup.isShowing());

        click("btnCustom");
        Dialog custom = ShadowDialog.getLatestDialog();
        assertTrue(custom.isShowing());
        ArrayList<View> shown = new ArrayList<>();
        custom.getWindow().getDecorView().findViewsWithText(shown, "custom form", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(shown.get(0).isShown());
        assertEquals("TestCustom", activity.getManagementScreen().lastTrackingCustomForm("TestCustom").getClass().getSimpleName());
        custom.dismiss();

        click("btnPrev");
        assertEquals("종료하시겠습니까?", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void scripts_ask_for_speech() throws Exception {
        show("HHTEST05", "btnSay", "SYSTEM:runTTS(\"hello\")");
        click("btnSay");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("hello", shadowOf(tts).getLastSpokenText());
    }

    private static axis.form.define.AxisForm findIn(Dialog dialog, String name) {
        return App.find(dialog.getWindow().getDecorView(), name);
    }
}
