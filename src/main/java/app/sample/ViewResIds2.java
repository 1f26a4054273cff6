/*
 * Holds twelve named int values as public, non-final static fields read by name elsewhere.
 * Together they cover the consecutive run 2131296377 to 2131296388, each value once, declared in
 * no particular order.
 */
package app.sample;

/**
 * View's constants.
 */

public final class ViewResIds2 {

	// id
	public static int viewId7f090081 = 2131296385;
    public static int viewId7f09007e = 2131296382;
	public static int viewId7f09007c = 2131296380; 
	public static int viewId7f090083 = 2131296387;
	public static int viewId7f09007f = 2131296383; 
    public static int viewId7f09007a = 2131296378;
    public static int viewId7f090080 = 2131296384;
    public static int viewId7f090079 = 2131296377; 
    public static int viewId7f09007d = 2131296381;
    public static int viewId7f090082 = 2131296386;
    public static int viewId7f090084 = 2131296388;
    public static int viewId7f09007b = 2131296379;

	private ViewResIds2() {
		// nop;
	}
}
