/*
 * Holds eight named int values as public, non-final static fields. All of them except 2132148584
 * also appear in DimenResIds.
 */
package app.sample;

/**
 * Integer's constants.
 */

public final class IntegerResIds {

	// integer
	public static int integer7f1600f8 = 2132148472; 
	public static int integer7f1600fd = 2132148477; 
	public static int integer7f160168 = 2132148584;
	public static int integer7f160167 = 2132148583;
    public static int integer7f1600f5 = 2132148469;
    public static int integer7f1600f6 = 2132148470;
    public static int integer7f1600fb = 2132148475;
    public static int integer7f160166 = 2132148582;

	private IntegerResIds() {
		// nop;
	}
}
