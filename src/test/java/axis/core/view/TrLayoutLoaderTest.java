package axis.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Forms;

/** TR layout files as TrLayoutLoader reads them, plain or enciphered. */
@RunWith(RobolectricTestRunner.class)
public class TrLayoutLoaderTest {

    private static final String LAYOUT = "TR=TRTAB001\r\nFORMAT=TAB\r\nIN=code:CHAR:6,$rows:4:item:CHAR:10:qty:INT:5\r\n"
            + "OUT=name:CHAR:-1\r\nOPTION=CA,LEDGER\r\n";

    private static TrLayoutLoader.LayoutDefinition load(String code) throws Exception {
        return new TrLayoutLoader(RuntimeEnvironment.getApplication()).loadLayout("Smarthibroad", code);
    }

    @Test
    public void readsFormatOptionsAndFieldGroups() throws Exception {
        Forms.write("trlayout", "PLAIN", LAYOUT.getBytes(StandardCharsets.UTF_8));
        TrLayoutLoader.LayoutDefinition layout = load("PLAIN");
        assertEquals("TRTAB001", layout.trCode);
        assertEquals(3, layout.format);
        assertEquals(TrLayoutLoader.LayoutDefinition.OPTION_CA | TrLayoutLoader.LayoutDefinition.OPTION_LEDGER, layout.options);
        TrLayoutLoader.LayoutField rows = layout.inputFields.get(1);
        assertEquals("rows", rows.name);
        assertEquals(4, rows.length);
        assertEquals("qty", rows.children.get(1).name);
        assertEquals(5, rows.children.get(1).length);
        assertEquals(-1, layout.outputFields.get(0).length);
        assertNull(load("MISSING"));
    }

    @Test
    public void anEncipheredLayoutReadsLikeItsPlainText() throws Exception {
        byte[] plain = LAYOUT.getBytes(StandardCharsets.UTF_8);
        byte[] sealed = new byte[plain.length + 12];
        axEncrypt.getInstance().axencrypt(plain, plain.length, sealed);
        Forms.write("trlayout", "SEALED", sealed);
        TrLayoutLoader.LayoutDefinition layout = load("SEALED");
        assertEquals(TrLayoutLoader.LayoutDefinition.OPTION_CA | TrLayoutLoader.LayoutDefinition.OPTION_LEDGER, layout.options);
    }
}
