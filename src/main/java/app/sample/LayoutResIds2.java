/*
 * Holds 36 named int values as public, non-final static fields read by name by other code, and no
 * other file here repeats any of them. Because the fields are not final, readers see the value
 * current at run time, not one fixed when the reading class was compiled.
 */
package app.sample;

/**
 * Layout's constants.
 */

public final class LayoutResIds2 {

	// layout
	public static int layout7f0c00af = 2131493039;
	/**
	 * The declaration order is not sorted and carries no meaning, since each field is initialised
	 * on its own.
	 */
	public static int layout7f0c0060 = 2131492960;
	public static int layout7f0c0075 = 2131492981;
	public static int layout7f0c0071 = 2131492977;
	public static int layout7f0c000a = 2131492874;
	public static int layout7f0c0072 = 2131492978;
	public static int layout7f0c005e = 2131492958;
	public static int layout7f0c00b7 = 2131493047;
	public static int layout7f0c000c = 2131492876;
	public static int layout7f0c00bc = 2131493052;
	public static int layout7f0c0087 = 2131492999;
	public static int layout7f0c00a6 = 2131493030;
	public static int layout7f0c001d = 2131492893;
	public static int layout7f0c0062 = 2131492962;
	public static int layout7f0c000d = 2131492877;
	public static int layout7f0c0067 = 2131492967;
	public static int layout7f0c005d = 2131492957;
	public static int layout7f0c001c = 2131492892;
	public static int layout7f0c0036 = 2131492918;
	public static int layout7f0c00b2 = 2131493042;
	public static int layout7f0c0068 = 2131492968;
	public static int layout7f0c0015 = 2131492885;
	public static int layout7f0c00b8 = 2131493048;
	public static int layout7f0c0086 = 2131492998;
	public static int layout7f0c0069 = 2131492969;
	public static int layout7f0c00b0 = 2131493040;
	public static int layout7f0c001b = 2131492891;
	public static int layout7f0c0023 = 2131492899;
	public static int layout7f0c0013 = 2131492883;
	public static int layout7f0c0064 = 2131492964;
	public static int layout7f0c00ae = 2131493038;
	public static int layout7f0c00b1 = 2131493041;
	public static int layout7f0c0074 = 2131492980;
	public static int layout7f0c0058 = 2131492952;
	public static int layout7f0c0073 = 2131492979;
	public static int layout7f0c0088 = 2131493000;

	/**
	 * Private so the class is never instantiated; it only carries static fields.
	 */
	private LayoutResIds2() {
		// nop;
	}
}
