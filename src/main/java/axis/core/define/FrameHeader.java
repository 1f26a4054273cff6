/*
 * Adds up to three leading ASCII digits in base 10 and stops at the first non-digit, so "042"
 * gives 42 and "7a" gives 7.
 */
package axis.core.define;

/**
 * Header of a length-checked frame: three ASCII decimal digits giving the length of the data after them.
 */
public class FrameHeader {

	public int dataLength;

	public FrameHeader(byte[] source) {
		dataLength = 0;
		for (int i = 0; i < 3; i++) {
			int digit = Character.digit(source[i], 10);
			if (digit < 0) break;
			dataLength = dataLength * 10 + digit;
		}
	}
}
