package axis.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Numbers as form and layout files hold them. */
public class TypeChangeTest {

    @Test
    public void readsDecimalAndHexFields() {
        assertEquals(923, typeChange.getInt("923"));
        assertEquals(-2, typeChange.getInt(" -2 "));
        assertEquals(0xFF1E5AC8L, typeChange.getLong("0xFF1E5AC8"));
        assertEquals(0xFF1E5AC8, typeChange.getInt("0XFF1E5AC8"));
    }

    @Test
    public void blankOrTextFieldsReadAsFarAsTheyAreNumbers() {
        assertEquals(0, typeChange.getInt(""));
        assertEquals(0, typeChange.getInt(null));
        assertEquals(0, typeChange.getInt("Btn1"));
        assertEquals(12, typeChange.getInt("12px"));
    }
}
