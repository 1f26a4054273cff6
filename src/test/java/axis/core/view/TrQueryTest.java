package axis.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarinex.smarthibroad.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import axis.custom.TestController;
import axis.form.objects.axOutput;
import host.App;
import host.Forms;
import host.Servers;

/** A form's TR queries, control requests, real-time data and notices against the stand-in TR server. */
@RunWith(RobolectricTestRunner.class)
public class TrQueryTest {
    private static final String[] FORMATS = {"TRFIX001", "STRUCT", "TRFID001", "FID", "TRTAB001", "TAB", "TRJSN001", "JSON"};

    private MainActivity activity;

    private String text(String name) {
        return ((axOutput) App.find(activity, name)).lu_gettext();
    }

    private void start() throws Exception {
        activity = App.launch("tester", null, true);
        App.run(1000);
        Servers.standard().tr.data = new JSONObject("{\"tr\": {"
                + "\"TRFIX001\": {\"005930\": {\"name\": \"Samsung\", \"price\": \"70000\", \"push\": {\"10\": \"price\"},"
                + " \"broadcast\": \"005930 notice\"}, \"*\": {\"name\": \"unknown\"}},"
                + "\"TRFID001\": {\"005930\": {\"name\": \"fid 005930\"}},"
                + "\"TRTAB001\": {\"005930\": {\"name\": \"tab 005930\"}},"
                + "\"TRJSN001\": {\"005930\": {\"name\": \"json 005930\"}},"
                + "\"TRLDG001\": {\"005930\": {\"name\": \"ledger 005930\"}}},"
                + "\"control\": {\"CTRL0001\": {\"ping\": \"pong\"}}}");
        Forms form = new Forms().form("HHTEST10", "TestController", new String[] {"_am_onload_am_", "otCode.data = \"005930\""})
                .output("otCode", 100, 0).output("otPrice", 170, 10).output("otName", 240, 0)
                .output("otFid", 310, 0).output("otTab", 380, 0).output("otJson", 450, 0).output("otLedger", 520, 0)
                .trInfo("TRFIX001", new String[] {"otCode=code"}, "otName=name", "otPrice=price")
                .trInfo("TRFID001", new String[] {"otCode=code"}, "otFid=name")
                .trInfo("TRTAB001", new String[] {"otCode=code"}, "otTab=name")
                .trInfo("TRJSN001", new String[] {"otCode=code"}, "otJson=name")
                .trInfo("TRLDG001", new String[] {"otCode=code"}, "otLedger=name")
                .rtsInfo("otCode|otPrice");
        for (int i = 0; i < FORMATS.length; i += 2) {
            Forms.layout(FORMATS[i], "TR=" + FORMATS[i], "FORMAT=" + FORMATS[i + 1], "IN=code:CHAR:6", "OUT=name:CHAR:20,price:CHAR:10");
            form.button("btn" + FORMATS[i], "send", "_am_onclick_am_", "FORM:send(0, \"" + FORMATS[i] + "\")");
        }
        Forms.layout("TRLDG001", "TR=TRLDG001", "FORMAT=STRUCT", "OPTION=LEDGER", "IN=code:CHAR:6", "OUT=name:CHAR:20");
        form.button("btnTRLDG001", "send", "_am_onclick_am_", "FORM:send(0, \"TRLDG001\")");
        form.write("HHTEST10");
        App.showForm(activity, "HHTEST10");
    }

    private void send(String code) throws InterruptedException {
        App.tap(App.find(activity, "btn" + code).getView());
        App.run(400);
    }

    @Test
    public void repliesInEachLayoutFormatFillTheBoundObjects() throws Exception {
        start();
        for (String code : new String[] {"TRFIX001", "TRFID001", "TRTAB001", "TRJSN001", "TRLDG001"}) send(code);
        assertEquals("Samsung", text("otName"));
        assertEquals("fid 005930", text("otFid"));
        assertEquals("tab 005930", text("otTab"));
        assertEquals("json 005930", text("otJson"));
        assertEquals("ledger 005930", text("otLedger"));
    }

    @Test
    public void theQueriedSymbolGetsRealTimeDataAndItsNotice() throws Exception {
        start();
        send("TRFIX001");
        String first = text("otPrice");
        App.run(2000);
        assertTrue(first + " then " + text("otPrice"), Long.parseLong(text("otPrice")) > 70000);
        assertEquals("[005930 notice]", TestController.last.notices.toString());
    }

    @Test
    public void aControlRequestIsAnsweredToItsController() throws Exception {
        start();
        TestController.last.request("CTRL0001", "ping");
        App.run(500);
        assertEquals("[pong]", TestController.last.streams.toString());
    }
}
