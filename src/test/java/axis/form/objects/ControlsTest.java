/*
 * Robolectric tests that build a form for each control, write it, show it in the launched app, and
 * then drive the control with taps, key input, script calls or data pushes. Each test then checks
 * what the control shows and what its event scripts record. Every form declares a Lua function
 * note that appends a word and a semicolon to a global log and copies the log into the output
 * otLog, so log() reads back the order in which events fired. start launches the app before each
 * test, and show must follow form because it writes the built form under its name before the app
 * opens it.
 */
package axis.form.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quarinex.smarthibroad.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import axis.form.define.AxisForm;
import host.App;
import host.Forms;

import static host.Forms.fields;

/** The controls that form files create, each on a form that uses it, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /** Each event script adds a word to the log, which the output otLog shows. */
    private static final String DECLARE = "function note(word)\n  log = (log or \"\") .. word .. \";\"\n  otLog.data = log\nend";

    /**
     * The activity launched in start; object() and every App.showForm call work against it.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = App.launch("tester", null, true);
        App.run(1000); // the broadcast form comes first
    }

    /**
     * Looks up a control of the shown form by its script name; the result is null when the form
     * has no such control, which the tab test uses to tell which page is loaded.
     */
    private AxisForm object(String name) {
        return App.find(activity, name);
    }

    /**
     * Reads the text of otLog, which note() keeps equal to the whole log, so a test compares the
     * full sequence of words, each ending in a semicolon.
     */
    private String log() {
        return ((axOutput) object("otLog")).lu_gettext();
    }

    /**
     * Starts a form with the note declaration and the otLog output placed on it; tests add their
     * own records to the returned builder.
     */
    private Forms form(String name) {
        return new Forms().form(name, "_am_ondeclaration_am_", DECLARE).output("otLog", 860, 0);
    }

    /**
     * Writes the form under the given name first, since App.showForm opens the form by that name.
     */
    private void show(Forms form, String name) throws Exception {
        form.write(name);
        App.showForm(activity, name);
    }

    /**
     * Holds a touch at one point for ms milliseconds. The down and up events share a down time and
     * the up's event time is ms later, and App.run lets the app's timers run in between, so a 700
     * ms hold can count as a long press; the last 100 ms lets the resulting script run.
     */
    private static void press(View view, float x, float y, long ms) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        App.run(ms);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + ms, MotionEvent.ACTION_UP, x, y, 0));
        App.run(100);
    }

    /**
     * Appends the keys one character at a time to the control's inner EditText, found by the name
     * subEditText, so each character arrives as its own change. It returns that EditText so the
     * test can read the formatted text.
     */
    private static android.widget.EditText typeInto(AxisForm edit, String keys) {
        android.widget.EditText text = (android.widget.EditText) App.views(edit.getView(), "subEditText").get(0);
        for (char key : keys.toCharArray()) text.getText().append(key);
        return text;
    }

    @Test
    public void editsFormatWhatIsTypedAndKeepTheirLength() throws Exception {
        // edAmount reports every character to its onchar script; the three edits differ in their
        // field values, so one groups digits, one applies the mask 999-9999 and one keeps plain
        // text.
        Forms form = form("HHCTL025")
                .record(fields(0, "axEdit", 1, "edAmount", 2, 0, 3, 100, 4, 540, 5, 160, 6, 7, 7, 1, 9, 3, 22, 1, 34, 100),
                        "_am_onchar_am_", "note(edAmount.data)")
                .record(fields(0, "axEdit", 1, "edPhone", 2, 0, 3, 180, 4, 540, 5, 240, 6, 7, 7, 1, 9, 3, 16, "999-9999", 34, 100))
                .record(fields(0, "axEdit", 1, "edName", 2, 0, 3, 260, 4, 540, 5, 320, 7, 0, 9, 3, 34, 100));
        show(form, "HHCTL025");
        // Eight keys give seven digits, because edAmount keeps to its length; the shown text
        // groups thousands while lu_getdata returns the bare digits.
        assertEquals("1,234,567", typeInto(object("edAmount"), "12345678").getText().toString());
        assertEquals("1234567", ((axEdit) object("edAmount")).lu_getdata());
        // The mask puts the dash into the shown text only; the data keeps the seven digits.
        assertEquals("123-4567", typeInto(object("edPhone"), "1234567").getText().toString());
        assertEquals("1234567", ((axEdit) object("edPhone")).lu_getdata());
        assertEquals("tester", typeInto(object("edName"), "tester").getText().toString());
        // Lets the queued onchar scripts run before the log is read.
        App.run(100);
        assertTrue(log(), log().endsWith("1234567;")); // each keystroke tells the script

    }

    /**
     * Renders the whole view into a fresh ARGB bitmap and returns one pixel as an ARGB int, so
     * colours compare directly with literals such as 0xFFFF0000.
     */
    private static int pixel(View view, int x, int y) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void outputsFormatColourSignAndBlinkRealTimeValues() throws Exception {
        // otPrice takes its colours and formatting from its record fields, which the assertions
        // below check by their effect.
        Forms form = form("HHCTL026")
                .record(fields(0, "axOutput", 1, "otPrice", 2, 0, 3, 100, 4, 540, 5, 160, 7, 0, 9, 3, 16, "0xFFFF0000", 17, "0xFF0000FF",
                        21, 0x41, 22, 64, 23, "0xFFFFFFFF", 24, "0xFF000000", 32, 100, 34, "0xFF00FF00"));
        show(form, "HHCTL026");
        axOutput price = (axOutput) object("otPrice");
        // Setting 21300 shows 1,300 in red and setting 51250 turns the text blue: the leading
        // digit is dropped from the text and chooses the colour, and the rest is grouped by
        // thousands.
        price.lu_setdata("21300");
        assertEquals("1,300", price.lu_gettext());
        // Masking to the low 32 bits keeps the comparison free of sign extension, since an opaque
        // ARGB int is negative.
        assertEquals(0xFFFF0000L, price.lu_gettextColor() & 0xFFFFFFFFL);
        price.lu_setdata("51250");
        assertEquals(0xFF0000FFL, price.lu_gettextColor() & 0xFFFFFFFFL);
        View view = price.getView();
        // Before any push, the top-right corner is drawn white.
        assertEquals(0xFFFFFFFF, pixel(view, view.getWidth() - 2, 2));

        // A real-time push turns the corner green at once; after 600 ms of running, the new value
        // shows as 1,400 and the corner is white again.
        price.pushData("21400");
        assertEquals(0xFF00FF00, pixel(view, view.getWidth() - 2, 2));
        App.run(600);
        assertEquals("1,400", price.lu_gettext());
        assertEquals(0xFFFFFFFF, pixel(view, view.getWidth() - 2, 2));
    }

    @Test
    public void checkBoxesToggleAndRadiosKeepOneOfTheirGroup() throws Exception {
        // cbAgree logs its checked state on each click; rbLive and rbVod share the group name
        // kind, which makes them exclusive.
        Forms form = form("HHCTL027")
                .record(fields(0, "axCheck", 1, "cbAgree", 2, 0, 3, 100, 4, 540, 5, 160, 6, "agree", 14, 3, 21, 100),
                        "_am_onclick_am_", "note(tostring(cbAgree.checked))")
                .record(fields(0, "axRadio", 1, "rbLive", 2, 0, 3, 180, 4, 540, 5, 240, 6, "live", 9, "kind", 15, 3, 22, 100))
                .record(fields(0, "axRadio", 1, "rbVod", 2, 0, 3, 260, 4, 540, 5, 320, 6, "vod", 9, "kind", 15, 3, 22, 100));
        show(form, "HHCTL027");
        App.tap(object("cbAgree").getView());
        App.run(300);
        App.tap(object("cbAgree").getView());
        // Two taps toggle the box on and then off, giving true and then false.
        assertEquals("true;false;", log());
        axRadio live = (axRadio) object("rbLive"), vod = (axRadio) object("rbVod");
        // Tapping one radio clears the other, in both directions.
        App.tap(vod.getView());
        assertTrue(vod.lu_getchecked() && !live.lu_getchecked());
        App.tap(live.getView());
        assertTrue(live.lu_getchecked() && !vod.lu_getchecked());
    }

    @Test
    public void aComboIsPickedFromItsList() throws Exception {
        // The onload script fills ccFruit with comma-separated items that each start with a
        // two-character code followed by the text, so the data and the text of a pick differ, as
        // in 02 and Banana.
        Forms form = new Forms().form("HHCTL028", "_am_ondeclaration_am_", DECLARE, "_am_onload_am_", "ccFruit.data = \"01Apple,02Banana,03Cherry\"")
                .output("otLog", 860, 0)
                .record(fields(0, "axCombo", 1, "ccFruit", 2, 10, 3, 100, 4, 530, 5, 160, 6, 2, 8, 6, 9, 0, 20, 3,
                        23, "0xFFFFFFFF", 24, "0xFF333333", 30, 14, 31, 100), "_am_onchange_am_", "note(ccFruit.data .. \"/\" .. ccFruit.text)");
        show(form, "HHCTL028");
        // Tapping opens the list in a dialog, and the list view is found by name inside the latest
        // dialog's window.
        App.tap(object("ccFruit").getView());
        View list = App.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "axComboContent").get(0);
        // The three rows have equal height, so a tap at row + row / 2 lands in the middle of the
        // second row, Banana.
        int row = list.getHeight() / 3;
        App.tap(list, 10, row + row / 2);
        assertEquals("02/Banana;", log());
        axCombo combo = (axCombo) object("ccFruit");
        combo.lu_setseparator("|"); // a script's separator is plain text
        // With | as the separator the same code-then-text split applies, so the first item's text
        // is Apple.
        combo.lu_setdata("01Apple|02Banana");
        assertEquals("Apple", combo.lu_gettext());
    }

    @Test
    public void aTableTakesItsCellsFromATrAndFromItsScript() throws Exception {
        // Registers the reply for TRTBL001 under the key *, with a price and a volume, and a
        // layout of one input field and two output fields.
        host.Servers.standard().tr.data.put("tr", new org.json.JSONObject("{\"TRTBL001\": {\"*\": {\"price\": \"70000\", \"volume\": \"1234\"}}}"));
        Forms.layout("TRTBL001", "TR=TRTBL001", "FORMAT=STRUCT", "IN=code:CHAR:6", "OUT=price:CHAR:10,volume:CHAR:10");
        // On load the form sends TRTBL001; on receipt the script sets row 3 itself and logs the
        // texts of rows 1 and 2, which trInfo fills from the reply's price and volume.
        Forms form = new Forms().form("HHCTL029", "_am_ondeclaration_am_", DECLARE, "_am_onload_am_", "FORM:send(0, \"TRTBL001\")",
                        "_am_onrecv_am_", "tbQuote:setData(3, \"done\")\nnote(tbQuote:getText(1) .. \"/\" .. tbQuote:getText(2))")
                .output("otLog", 860, 0)
                .record(fields(0, "axTable", 1, "tbQuote", 2, 0, 3, 100, 4, 540, 5, 280, 6, 3, 9, 60, 13, 3, 14, 0x20, 20, 100),
                        new String[][] {fields(0, "price", 3, "price"), fields(0, "volume", 3, "volume"), fields(0, "state", 3, "state")})
                .trInfo("TRTBL001", new String[0], "tbQuote.price=price", "tbQuote.volume=volume");
        show(form, "HHCTL029");
        // The send and its reply run asynchronously, so the test waits up to 3 s for the receive
        // script to log anything.
        App.until(() -> log() != null && !log().isEmpty(), 3000);
        assertEquals("70000/1234;", log());
        assertEquals("done", ((axTable) object("tbQuote")).lu_getData(3));
        ((axTable) object("tbQuote")).lu_setData(4, "past"); // a row past the end is let be, as by the other row setters
    }

    @Test
    public void tabsSwitchTheirPageAndSelectById() throws Exception {
        // Two small forms are written as the tab's pages, each with a label that shows which page
        // is in place.
        new Forms().form("HHTAB01").label("lbPage1", "page one").write("HHTAB01");
        new Forms().form("HHTAB02").label("lbPage2", "page two").write("HHTAB02");
        // tbPage lists the tabs A, B and C and loads its pages into objPage, which starts on
        // HHTAB01.
        Forms form = form("HHCTL030")
                .record(fields(0, "axTab", 1, "tbPage", 2, 0, 3, 0, 4, 540, 5, 70, 6, 0, 7, 3, 8, 3, 13, "0xFFFFFFFF", 14, "0xFF333333",
                        15, 3, 18, "0xFF1E5AC8", 19, "0xFFFFFFFF", 20, "A,B,C", 21, "1:1:HHTAB01,1:2:HHTAB02,0:3", 22, 3, 23, "objPage",
                        24, 16, 25, 100), "_am_onclick_am_", "note(tostring(tbPage.id))")
                .record(fields(0, "axObject", 1, "objPage", 2, 0, 3, 80, 4, 540, 5, 400, 6, "HHTAB01", 7, 3));
        show(form, "HHCTL030");
        // The first page is in place as soon as the form shows, so its label is found.
        assertTrue(object("lbPage1") != null);
        // Taps go to the inner tabView; with only A and B visible, each takes half the width, so
        // three quarters across lands on B.
        View tabs = App.views(object("tbPage").getView(), "tabView").get(0);
        App.tap(tabs, tabs.getWidth() * 3 / 4, 10); // B: the hidden C takes no room
        App.run(300);
        // Loading page two removes page one's controls, so lbPage1 is no longer found.
        assertTrue(object("lbPage2") != null && object("lbPage1") == null);
        ((axTab) object("tbPage")).lu_setid(1);
        App.run(300);
        // The log holds 2 for the tap and 1 for lu_setid(1), so setting the id from code runs the
        // click script too.
        assertEquals("2;1;", log());
        assertTrue(object("lbPage1") != null);
        ((axTab) object("tbPage")).lu_setseparator("|");
        ((axTab) object("tbPage")).lu_settext("Live|Vod|News");
        // lu_getText counts from 1: index 2 gives the second item, Vod.
        assertEquals("Vod", ((axTab) object("tbPage")).lu_getText(2));
    }

    /**
     * Builds one grid column record, with the name filling two of its fields; the price column
     * passes rts 10, the same key as the push entry in the grid's reply.
     */
    private static String[] column(String name, int width, int rts) {
        return fields(0, name, 1, 10, 2, width, 4, name, 7, "0xFFE0E6F0", 8, "0xFF333333", 14, "0xFFFFFFFF", 15, "0xFF333333", 17, 3, 27, rts);
    }

    private static final String[] GRID = fields(0, "axGrid", 1, "gdQuote", 2, 0, 3, 100, 4, 540, 5, 400, 6, 4, 7, 60, 8, 100, 9, 3,
            10, "0xFFFFFFFF", 12, "0xFFE0E6F0", 19, 3, 27, 40, 29, "0xFF333333", 31, 13, 32, 100);

    /**
     * Shows the grid with a STRUCT reply of three rows, with KOSPI first.
     */
    private void showGrid() throws Exception {
        showGrid("STRUCT", "[{\"code\": \"KOSPI\", \"name\": \"Index\", \"price\": \"300\"},"
                + " {\"code\": \"000660\", \"name\": \"Hynix\", \"price\": \"120\"}, {\"code\": \"005930\", \"name\": \"Samsung\", \"price\": \"70\"}]");
    }

    /** The grid form, its TR replying in the layout format given with the rows given. */
    private void showGrid(String format, String rows) throws Exception {
        // The reply for the key KOSPI carries the rows, a price of its own and a push entry that
        // ties 10 to price, which later moves the first row's price.
        host.Servers.standard().tr.data.put("tr", new org.json.JSONObject("{\"TRGRD001\": {\"KOSPI\": {\"price\": \"300\","
                + " \"push\": {\"10\": \"price\"}, \"rows\": " + rows + "}}}"));
        // The layout declares rows as a block of three records of code, name and price, with
        // widths 6, 10 and 8; format sets how the reply is encoded: STRUCT, TAB or JSON.
        Forms.layout("TRGRD001", "TR=TRGRD001", "FORMAT=" + format, "IN=key:CHAR:6", "OUT=$rows:3:code:CHAR:6:name:CHAR:10:price:CHAR:8");
        // On load, otKey is set to KOSPI and the TR is sent. trInfo maps otKey to the input key
        // and the reply's rows to gdQuote's columns, and rtsInfo names gdQuote.code and price for
        // real-time updates.
        Forms form = new Forms().form("HHCTL031", "_am_ondeclaration_am_", DECLARE,
                        "_am_onload_am_", "otKey.data = \"KOSPI\"\nFORM:send(0, \"TRGRD001\")")
                .output("otLog", 860, 0).output("otKey", 800, 0)
                .record(GRID, new String[][] {column("code", 150, 0), column("name", 220, 0), column("price", 170, 10)},
                        "_am_onclick_am_", "note(\"page\" .. gdQuote.hitPos)", "_am_onscroll_am_", "note(\"scroll\")")
                .trInfo("TRGRD001", new String[] {"otKey=key"}, "gdQuote=rows", "code=rows.code", "name=rows.name", "price=rows.price")
                .rtsInfo("gdQuote.code|price");
        show(form, "HHCTL031");
    }

    @Test
    public void aGridTakesRowsFromATrAndRealTimeCellsAndSorts() throws Exception {
        showGrid();
        axGrid grid = (axGrid) object("gdQuote");
        // Rows arrive asynchronously, so the test waits for all three; cells are addressed by row
        // and column, both counted from 1.
        assertTrue(App.until(() -> grid.lu_getrows() == 3, 3000));
        assertEquals("Hynix", grid.lu_getGridData(2, 2).trim());
        assertTrue(App.until(() -> Long.parseLong(grid.lu_getGridData(1, 3).trim()) > 300, 3000)); // KOSPI's price moves
        // Only the row that receives pushes changes; Hynix keeps 120.
        assertEquals("120", grid.lu_getGridData(2, 3).trim());
        // Sorts by column 2, the name; the result Hynix, Index, Samsung is ascending for the
        // second argument 1.
        grid.lu_sort(2, 1);
        App.run(100);
        assertEquals("Hynix,Index,Samsung", grid.lu_getGridData(1, 2).trim() + "," + grid.lu_getGridData(2, 2).trim() + "," + grid.lu_getGridData(3, 2).trim());

        // Ten tab-separated rows appended at the end (-1) make the list long enough to scroll.
        for (int i = 0; i < 10; i++) grid.lu_insertRow(-1, "00000" + i + "\tmore\t1");
        App.run(300);
        View rows = App.views(grid.getView(), "AxGridScrollView").get(0);
        rows.scrollTo(0, 100000); // to the bottom: the script is asked for the next page
        App.run(300);
        // Reaching the bottom runs the click script with hitPos 2 before the scroll script.
        assertTrue(log(), log().startsWith("page2;scroll;"));
    }

    @Test
    public void gridRowsOfTabAndJsonRepliesWithAnEmptyLastCellOrANumberFillTheGrid() throws Exception {
        // Each call writes the layout and the form again with a new format and one row. A TAB row
        // whose last cell is empty must still fill the grid, and a JSON price given as a number
        // must end up as the text 70.
        showGrid("TAB", "[{\"code\": \"000660\", \"name\": \"Hynix\", \"price\": \"\"}]");
        // No trim here: the name must come back exactly, without padding.
        assertTrue(App.until(() -> "Hynix".equals(((axGrid) object("gdQuote")).lu_getGridData(1, 2)), 3000));
        showGrid("JSON", "[{\"code\": \"005930\", \"name\": \"Samsung\", \"price\": 70}]");
        assertTrue(App.until(() -> "Samsung".equals(((axGrid) object("gdQuote")).lu_getGridData(1, 2)), 3000));
        assertEquals("70", ((axGrid) object("gdQuote")).lu_getGridData(1, 3));
    }

    @Test
    public void aGridKeepsItsCellsByColumnWhenTheColumnsAreReordered() throws Exception {
        showGrid();
        axGrid grid = (axGrid) object("gdQuote");
        assertTrue(App.until(() -> grid.lu_getrows() == 3, 3000));
        // Reorders the displayed columns, but lu_getGridData keeps addressing the columns as they
        // were defined, so column 2 still gives the name.
        grid.lu_setOrderInfo("0:name:1,1:price:1,2:code:1");
        App.run(100);
        assertEquals("Index", grid.lu_getGridData(1, 2).trim());
        // setItemData counts row and column from 0, unlike the getters: (0, 0) is row 1, column 1,
        // and writing the code there leaves the name in place.
        grid.setItemData("KOSDAQ", 0, 0, true);
        assertEquals("KOSDAQ", grid.lu_getGridData(1, 1).trim());
        assertEquals("Index", grid.lu_getGridData(1, 2).trim());
    }

    @Test
    public void aGridExChecksCellsAndOpensAFormUnderARow() throws Exception {
        // HHSUBROW is the form that the click script opens under a row.
        new Forms().form("HHSUBROW").label("lbRowDetail", "detail").write("HHSUBROW");
        // The check column starts as an ordinary column. It is lengthened to 29 fields, blanks
        // fill any unset field from index 18, and the last field is set to 1, which gives its
        // cells the check behaviour tested below.
        String[] check = column("pick", 80, 0);
        check = java.util.Arrays.copyOf(check, 29);
        for (int i = 18; i < 28; i++) if (check[i] == null) check[i] = "";
        check[28] = "1";
        // The click script logs hitPos, row and column; when hitPos is 3 on column 3, it appends
        // HHSUBROW under the row.
        Forms form = form("HHCTL032")
                .record(fields(0, "axGridEx", 1, "gdEx", 2, 0, 3, 100, 4, 540, 5, 600, 6, 6, 7, 60, 8, 100, 9, 3,
                        10, "0xFFFFFFFF", 12, "0xFFE0E6F0", 19, 3, 27, 40, 29, "0xFF333333", 31, 13, 32, 100),
                        new String[][] {column("code", 150, 0), check, column("name", 230, 0)},
                        "_am_onclick_am_", "note(\"hit\" .. gdEx.hitPos .. \"@\" .. gdEx.row .. \",\" .. gdEx.column)\n"
                                + "if gdEx.hitPos == 3 and gdEx.column == 3 then gdEx:appendView(\"HHSUBROW\", 0, 0, 540, 120) end");
        show(form, "HHCTL032");
        axGridEx grid = (axGridEx) object("gdEx");
        // Two rows in one string, rows split by newline and cells by tab, appended at the end.
        grid.lu_insertRow(-1, "005930\t0\tSamsung\n000660\t0\tHynix");
        App.run(300);
        java.util.List<View> rows = App.views(grid.getView(), "axGridRow");
        View first = rows.get(0);
        // Maps form units to pixels by the grid's width over 540, so x 190 falls in the check
        // column (150 to 230) and x 345 in the name column (230 to 460).
        float unit = grid.getView().getWidth() / 540f;
        App.tap(first, 190 * unit, 10); // the check cell
        App.run(300);
        // Row 1, column 2 is the pick column.
        assertTrue(grid.lu_isCellChecked(1, 2));
        App.tap(first, 345 * unit, 10); // the name cell
        App.run(300);
        // The log is the failure message, so a failing run shows the hitPos, row and column the
        // tap produced.
        assertTrue(log(), object("lbRowDetail") != null);

        // After the columns are reordered, a row fed as a TR reply still fills cells by their
        // defined columns, so the new third row holds code 000270 in column 1 and Kia in column 3.
        grid.lu_setOrderInfo("0:name:1,1:pick:1,2:code:1");
        grid.lu_setDataPosition(2);
        grid.setAllData("000270\t0\tKia"); // as a TR reply gives it
        App.run(300);
        assertEquals("000270", grid.lu_getGridData(3, 1));
        assertEquals("Kia", grid.lu_getGridData(3, 3));
    }

    @Test
    public void aWebViewOpensItsPageAndWhatTheScriptAsks() throws Exception {
        // wvPage's record gives its start address without a scheme, and btnNext's script navigates
        // to a second page.
        Forms form = form("HHCTL033")
                .record(fields(0, "axWebView", 1, "wvPage", 2, 0, 3, 100, 4, 540, 5, 700, 7, "media.example/service/vod/category_list.asp", 8, 3, 13, 100))
                .button("btnNext", "next", "_am_onclick_am_", "wvPage:navigate(\"http://media.example/service/vod/live_list.asp\")");
        // Sets aside the LOADING_TIMER threads that already exist, so only the one started by this
        // page load is counted.
        java.util.Set<Thread> before = loadingTimers();
        show(form, "HHCTL033");
        android.webkit.WebView page = (android.webkit.WebView) object("wvPage").getView();
        assertEquals("http://media.example/service/vod/category_list.asp", org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        App.tap(object("btnNext").getView());
        assertEquals("http://media.example/service/vod/live_list.asp", org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        java.util.Set<Thread> timers = loadingTimers();
        timers.removeAll(before);
        assertEquals(1, timers.size()); // the progress dialog's
        // Robolectric's WebView does not load pages, so the client's onPageFinished is called
        // directly.
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, "http://media.example/service/vod/live_list.asp");
        Thread timer = timers.iterator().next();
        // Waits up to one second for the timer thread to end.
        timer.join(1000);
        assertTrue(!timer.isAlive()); // the finished page ends the dialog's timer
    }

    /**
     * Collects every live thread named LOADING_TIMER from Thread.getAllStackTraces.
     */
    private static java.util.Set<Thread> loadingTimers() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().equals("LOADING_TIMER"))
                .collect(java.util.stream.Collectors.toSet());
    }

    @Test
    public void aBoxDrawsItsOutline() throws Exception {
        // bxFrame's record sets a red outline colour.
        Forms form = form("HHCTL034")
                .record(fields(0, "axBox", 1, "bxFrame", 2, 20, 3, 100, 4, 520, 5, 300, 6, 4, 7, 3, 9, "0xFFFF0000", 11, 100));
        show(form, "HHCTL034");
        View box = object("bxFrame").getView();
        // Pixels one in from the left and top edges are red, while the centre stays fully
        // transparent (0), so only the outline is drawn.
        assertEquals(0xFFFF0000, pixel(box, 1, box.getHeight() / 2));
        assertEquals(0xFFFF0000, pixel(box, box.getWidth() / 2, 1));
        assertEquals(0, pixel(box, box.getWidth() / 2, box.getHeight() / 2));
    }

    @Test
    public void tapsAndLongPressesRunTheirScripts() throws Exception {
        // Each of the five controls logs its own word on click, and btnGo also logs on a long tap;
        // tbTap has three rows.
        Forms form = form("HHCTL024")
                .button("btnGo", "Go", "_am_onclick_am_", "note(\"click\")", "_am_onlongtap_am_", "note(\"long\")")
                .label("lbTap", "label", "_am_onclick_am_", "note(\"label\")")
                .record(fields(0, "axImageView", 1, "imgTap", 2, 0, 3, 300, 4, 100, 5, 360, 9, 3, 14, 100), "_am_onclick_am_", "note(\"image\")")
                .record(fields(0, "axOutput", 1, "otTap", 2, 0, 3, 380, 4, 540, 5, 440, 9, 3, 32, 100), "_am_onclick_am_", "note(\"output\")")
                .record(fields(0, "axTable", 1, "tbTap", 2, 0, 3, 460, 4, 540, 5, 640, 6, 3, 9, 60, 13, 3, 14, 0x20, 20, 100),
                        new String[][] {fields(0, "r1", 3, "one", 16, 2), fields(0, "r2", 3, "two", 16, 2), fields(0, "r3", 3, "three", 16, 2)},
                        "_am_onclick_am_", "note(\"row\" .. tbTap.row)");
        show(form, "HHCTL024");
        App.tap(object("btnGo").getView());
        App.run(300); // the button takes no second click at once
        // A 700 ms hold at (5, 5) counts as a long tap.
        press(object("btnGo").getView(), 5, 5, 700);
        App.tap(object("lbTap").getView());
        App.tap(object("imgTap").getView());
        App.tap(object("otTap").getView());
        View table = object("tbTap").getView();
        // A tap 5 px above the table's bottom edge lands in its last row, logged as row3.
        App.tap(table, 10, table.getHeight() - 5);
        // The log also shows that the long press logged long and no click.
        assertEquals("click;long;label;image;output;row3;", log());
    }

    @Test
    public void aTableTapSelectsTheRowDrawnWhereItIsTapped() throws Exception {
        // Item permit bit 2 shows a row: tbFixed hides its first row; tbAuto's height is no multiple of its rows.
        String[][] rows = {fields(0, "r1", 3, "one"), fields(0, "r2", 3, "two", 16, 2), fields(0, "r3", 3, "three", 16, 2)};
        // tbFixed hides r1, so its first drawn row is two; tbAuto shows all three of its rows, and
        // its record spans 181 units, which does not divide evenly.
        Forms form = form("HHCTL025")
                .record(fields(0, "axTable", 1, "tbFixed", 2, 0, 3, 100, 4, 540, 5, 280, 6, 3, 9, 60, 13, 3, 14, 0x20, 20, 100),
                        rows, "_am_onclick_am_", "note(\"fixed\" .. tbFixed.row .. tbFixed.head)")
                .record(fields(0, "axTable", 1, "tbAuto", 2, 0, 3, 300, 4, 540, 5, 481, 6, 3, 9, 60, 13, 3, 14, 0x2020, 20, 100),
                        new String[][] {rows[1], rows[2], fields(0, "r4", 3, "four", 16, 2)},
                        "_am_onclick_am_", "note(\"auto\" .. tbAuto.row .. tbAuto.head)");
        show(form, "HHCTL025");
        // A tap near tbFixed's top hits the first drawn row, r2, so row 2 with the head two is
        // logged.
        App.tap(object("tbFixed").getView(), 10, 5);
        View auto = object("tbAuto").getView();
        assertTrue(auto.getHeight() % 3 != 0);
        // The last pixel row of tbAuto must still map to row 3, despite the uneven height.
        App.tap(auto, 10, auto.getHeight() - 1);
        assertEquals("fixed2two;auto3four;", log());
    }
}
