/*
 * Static string helpers with no shared state. Numbers are grouped through the default-locale
 * NumberFormat, or through a DecimalFormat whose pattern comes from FrameBuilder.decode or
 * NetUtility.decodeText. Digit strings are split by their length with a separator the caller
 * gives, and one method applies a reversible XOR to characters. Each call builds its own
 * formatter.
 */
package app.sample;

import fcl.net.socket.NetUtility;

import java.text.NumberFormat;

public final class NumberFormatter {
    /**
     * Parses to double first, so text that is not a number throws NumberFormatException; grouping
     * and the default cap of three fraction digits follow the default locale.
     */
    public static String formatNumberString(String numberString) {
        NumberFormat decimalFormat = NumberFormat.getNumberInstance();
        return decimalFormat.format(Double.parseDouble(numberString));
    }

    /**
     * Output depends on length, with "-" as the separator: "1234" gives "12-34", "12345" gives
     * "1-23-45", "123456" gives "12-34-56", and "12345678" keeps only its last four digits, giving
     * "56-78". Any other length leaves the result null.
     */
    public static String insertSeparatorFour(String number, String separator) {
        String nOfSsn = null;
        switch (number.length()) {
            case 4:
                nOfSsn = number.substring(0, 2) + separator + number.substring(2, 4);
                break;
            case 5:
                nOfSsn = number.substring(0,1)+ separator + number.substring(1, 3)
                        + separator + number.substring(3,5);
                break;
            case 6:
                nOfSsn = number.substring(0, 2) + separator + number.substring(2, 4)
                        + separator + number.substring(4, 6);
                break;
            case 8:
                nOfSsn = number.substring(4, 6) + separator + number.substring(6, 8);
                break;
        }
        return nOfSsn;
    }

    public static String formatDecimal(double data) {
        // A new DecimalFormat is built on every call, using the pattern that FrameBuilder.decode
        // returns.
        java.text.DecimalFormat df = new java.text.DecimalFormat(FrameBuilder.decode(""));
        return df.format(data);
    }

    /**
     * With ".": "1234" gives "12.34", "123456" gives "1234.56" and "12345678" gives "1234.56.78";
     * any other length returns null.
     */
    public static String formatDate(String numberString, String sep) {
        switch (numberString.length()) {
            // yy.mm (0000)
            case 4:
                return numberString.substring(0, 2) + sep + numberString.substring(2, 4);
            // yyyy.mm (000000)
            case 6:
                return numberString.substring(0, 4) + sep + numberString.substring(4, 6);
            // yyyy.mm.dd (00000000)
            case 8:
                return numberString.substring(0, 4) + sep + numberString.substring(4, 6)
                        + sep + numberString.substring(6, 8);
        }
        return null;
    }

    /**
     * Same as formatDate except at length 8, where only one character of the last pair is kept:
     * "12345678" gives "1234.56.7".
     */
    public static String formatDateShort(String numberString, String sep) {
        switch (numberString.length()) {
            // yy.mm (0000)
            case 4:
                return numberString.substring(0, 2) + sep + numberString.substring(2, 4);
            // yyyy.mm (000000)
            case 6:
                return numberString.substring(0, 4) + sep + numberString.substring(4, 6);
            // yyyy.mm.d (00000000)
            case 8:
                return numberString.substring(0, 4) + sep + numberString.substring(4, 6)
                        + sep + numberString.substring(6, 7);
        }
        return null;
    }

    public static String formatInt(int number) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        return formatter.format(number);
    }

    public static String formatDecimalNet(double data) {
        // formatDecimalNet, formatDecimalNetAlt and formatDecimalNetThird have the same body, so
        // they return the same text for the same input.
        java.text.DecimalFormat df = new java.text.DecimalFormat(NetUtility.decodeText(""));
        return df.format(data);
    }

    public static String formatPhone(String numberString, String sep) {
        // The result starts from this value, and lengths other than 5 or 6 return only this start.
        String nOfSso = FrameBuilder.decode("");
        switch (numberString.length()) {
            case 5:
                nOfSso += numberString.substring(0, 1) + sep + numberString.substring(1,3)
                        + NetUtility.decodeText("");
                break;
            case 6:
                nOfSso += numberString.substring(0, 2) + sep + numberString.substring(2, 4)
                        + NetUtility.decodeText("");
                break;
        }
        return nOfSso;
    }

    public static String formatLongCode(String testcode, String sep) {
        // The input needs at least 14 characters, or substring throws
        // StringIndexOutOfBoundsException; characters after index 13 are dropped. The first three
        // groups are joined with sep, and the later pairs are joined with decoded strings.
        String res = testcode.substring(0, 4) + sep + testcode.substring(4, 6) + sep + testcode.substring(6, 8)
                + FrameBuilder.decode("") + testcode.substring(8, 10) + NetUtility.decodeText("") + testcode.substring(10, 12)
                + FrameBuilder.decode("") + testcode.substring(12, 14);
        return res;
    }

    public static String formatFloat(float data) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        return formatter.format(data);
    }

    /**
     * Lengths 6 and 8 fall through to the same branch, so "12345678" gives "1234.56" and the last
     * two digits are dropped.
     */
    public static String formatCompactDate(String numberString, String sep) {
        switch (numberString.length()) {
            // yy.mm (0000)
            case 4:
                return numberString.substring(0, 2) + sep + numberString.substring(2, 4);
            // yyyy.mm (000000)
            case 6:
            // yyyy.mm.dd (00000000)
            case 8:
                return numberString.substring(0, 4) + sep + numberString.substring(4, 6);
        }
        return null;
    }

    public static String shortenDate(String testcode) {
        // Skips the characters at indices 4 and 7, so "1234-56-78" gives "12345678"; input shorter
        // than 10 characters throws.
        String res = testcode.substring(0, 4) + testcode.substring(5, 7) + testcode.substring(8, 10);
        return res;
    }

    public static String formatDecimalNetAlt(double data) {
        java.text.DecimalFormat df = new java.text.DecimalFormat(NetUtility.decodeText(""));
        return df.format(data);
    }

    public static String formatNumber(double d) {
        java.text.NumberFormat nf = java.text.NumberFormat.getNumberInstance();
        return nf.format(d);
    }

    public static String formatDecimalNetThird(double data) {
        java.text.DecimalFormat df = new java.text.DecimalFormat(NetUtility.decodeText(""));
        return df.format(data);
    }

    // Walks from the end: XORs the last char with 0x27, the one before with 0x6a, and so on
    public static String xorTransform(String input) {
        // Because XOR is its own inverse, running the result through this method again gives back
        // the input. Empty input skips the loop and returns an empty string.
        int length = input.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (input.charAt(i) ^ 0x27);
            int next = i - 1;
            if (next < 0) {
                break;
            }
            // i steps down by two each pass. For length 3: index 2 gets 0x27, index 1 gets 0x6a,
            // then index 0 gets 0x27.
            i = next - 1;
            chars[next] = (char) (input.charAt(next) ^ 0x6a);
        }
        return new String(chars);
    }

}
