/*
 * Parses an optional sign, an optional case-insensitive 0x prefix, then digits up to the first
 * invalid one; null gives 0, and " -0x1F " gives -31.
 */
package axis.common.util;

/**
 * Numbers as the form and layout files hold them: decimal ("12", "-1") or hex ("0x00FF00").
 * Reading stops at the first character that is not a digit, so a name such as "Btn1" reads as 0.
 */
public class typeChange {

	public static int getInt(String value) {
		// The cast keeps only the low 32 bits, so "0x100000000" gives 0.
		return (int) getLong(value);
	}

	public static long getLong(String value) {
		if (value == null) return 0;
		String s = value.trim();
		int i = 0;
		boolean negative = false;
		if (s.startsWith("-") || s.startsWith("+")) {
			negative = s.charAt(0) == '-';
			i = 1;
		}
		int radix = 10;
		if (s.regionMatches(true, i, "0x", 0, 2)) {
			radix = 16;
			i += 2;
		}
		long result = 0;
		for (; i < s.length(); i++) {
			int digit = Character.digit(s.charAt(i), radix);
			if (digit < 0) break;
			result = result * radix + digit;
		}
		return negative ? -result : result;
	}
}
