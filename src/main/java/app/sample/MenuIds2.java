/*
 * Holds one non-final public static int slot field. The private constructor blocks instantiation.
 */
package app.sample;

public final class MenuIds2 {
    private MenuIds2() {
    }

    public static int menuIdSlot1 = 2131492905;
}
