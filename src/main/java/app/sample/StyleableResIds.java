/*
 * Holds int arrays of values, each followed by int fields named after the array with a suffix _N
 * whose value is N, used as indexes into that array. Some arrays hold values, while others are
 * empty but still have index fields. All fields are public and non-final.
 */
package app.sample;

/**
 * Styleable's constants.
 */

public final class StyleableResIds {

	// styleable
	public static int[] styleable7f04014f = {2130968911};
    /**
     * Index 0 selects the array's single element, 2130968911.
     */
    public static int styleable7f04014f_0 = 0;
    /**
     * This array has length 0; its thirteen index fields run from 0 to 12.
     */
    public static int[] styleableEmpty13 = {};
    public static int styleableEmpty13_0 = 0;
    public static int styleableEmpty13_1 = 1;
    public static int styleableEmpty13_2 = 2;
    public static int styleableEmpty13_3 = 3;
    public static int styleableEmpty13_4 = 4;
    public static int styleableEmpty13_5 = 5;
    public static int styleableEmpty13_6 = 6;
    public static int styleableEmpty13_7 = 7;
    public static int styleableEmpty13_8 = 8;
    public static int styleableEmpty13_9 = 9;
    public static int styleableEmpty13_10 = 10;
    public static int styleableEmpty13_11 = 11;
    public static int styleableEmpty13_12 = 12;
    /**
     * Six values, all also found in DrawableResIds2. For example,
     * styleable7f0400a6[styleable7f0400a6_2] is 2130968744, the value of drawable7f0400a8.
     */
    public static int[] styleable7f0400a6 = {2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747};
    public static int styleable7f0400a6_0 = 0;
    public static int styleable7f0400a6_1 = 1;
    public static int styleable7f0400a6_2 = 2;
    public static int styleable7f0400a6_3 = 3;
    public static int styleable7f0400a6_4 = 4;
    public static int styleable7f0400a6_5 = 5;
    /**
     * This array has length 0; its ten index fields run from 0 to 9.
     */
    public static int[] styleableEmpty10 = {};
    public static int styleableEmpty10_0 = 0;
    public static int styleableEmpty10_1 = 1;
    public static int styleableEmpty10_2 = 2;
    public static int styleableEmpty10_3 = 3;
    public static int styleableEmpty10_4 = 4;
    public static int styleableEmpty10_5 = 5;
    public static int styleableEmpty10_6 = 6;
    public static int styleableEmpty10_7 = 7;
    public static int styleableEmpty10_8 = 8;
    public static int styleableEmpty10_9 = 9;
    /**
     * Six values found in no other file here, reached through the index fields _0 to _5.
     */
    public static int[] styleable7f040075 = {2130968693, 2130968738, 2130968910, 2130968913, 2130968932, 2130968933};
    public static int styleable7f040075_0 = 0;
    public static int styleable7f040075_1 = 1;
    public static int styleable7f040075_2 = 2;
    public static int styleable7f040075_3 = 3;
    public static int styleable7f040075_4 = 4;
    public static int styleable7f040075_5 = 5;
    /**
     * This array has length 0; its eighteen index fields run from 0 to 17.
     */
    public static int[] styleableEmpty18 = {};
    public static int styleableEmpty18_0 = 0;
    public static int styleableEmpty18_1 = 1;
    public static int styleableEmpty18_2 = 2;
    public static int styleableEmpty18_3 = 3;
    public static int styleableEmpty18_4 = 4;
    public static int styleableEmpty18_5 = 5;
    public static int styleableEmpty18_6 = 6;
    public static int styleableEmpty18_7 = 7;
    public static int styleableEmpty18_8 = 8;
    public static int styleableEmpty18_9 = 9;
    public static int styleableEmpty18_10 = 10;
    public static int styleableEmpty18_11 = 11;
    public static int styleableEmpty18_12 = 12;
    public static int styleableEmpty18_13 = 13;
    public static int styleableEmpty18_14 = 14;
    public static int styleableEmpty18_15 = 15;
    public static int styleableEmpty18_16 = 16;
    public static int styleableEmpty18_17 = 17;

	private StyleableResIds() {
		// nop;
	}
}
