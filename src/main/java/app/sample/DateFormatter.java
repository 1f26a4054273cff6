/*
 * Formats the current local date and time from the fields of one Calendar snapshot per call. The
 * fields, with an optional separator, go to String.format patterns supplied by JavaLayerError.J or
 * XorStrings.decodeXor. The int getters return raw Calendar fields, while every formatted month is
 * shifted by one.
 */
package app.sample;

import java.util.Calendar;

import javazoom.jl.decoder.JavaLayerError;

public final class DateFormatter {
    public static String currentTimestamp() {
        Calendar cal = Calendar.getInstance();
        // Field numbers 1, 2, 5, 11, 12 and 13 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE
        // and SECOND; MONTH counts from 0, hence the +1.
        return String.format(JavaLayerError.J(""), Integer.valueOf(cal.get(1)), Integer.valueOf(cal.get(2) + 1), Integer.valueOf(cal.get(5)), Integer.valueOf(cal.get(11)), Integer.valueOf(cal.get(12)), Integer.valueOf(cal.get(13)));
    }

    public static String formatDateOffset(String sep, int daysOffset) {
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so an offset of 1 on December 31 yields
        // January 1 of the next year, and negative offsets count back.
        cal.add(5, daysOffset);
        // With a null separator the pattern comes from XorStrings.decodeXor instead, and only
        // year, month and day are passed.
        if (sep != null) {
            return String.format(JavaLayerError.J(""), Integer.valueOf(cal.get(1)), sep, Integer.valueOf(cal.get(2) + 1), sep, Integer.valueOf(cal.get(5)));
        }
        return String.format(XorStrings.decodeXor(""), Integer.valueOf(cal.get(1)), Integer.valueOf(cal.get(2) + 1), Integer.valueOf(cal.get(5)));
    }

    public static int dayOfMonth() {
        return Calendar.getInstance().get(5);
    }

    public static String formatDateWithSeparator(String sep) {
        Calendar cal = Calendar.getInstance();
        return String.format(XorStrings.decodeXor(""), Integer.valueOf(cal.get(1)), sep, Integer.valueOf(cal.get(2) + 1), sep, Integer.valueOf(cal.get(5)));
    }

    public static String formatDate(String sep) {
        Calendar cal = Calendar.getInstance();
        return String.format(JavaLayerError.J(""), Integer.valueOf(cal.get(1)), sep, Integer.valueOf(cal.get(2) + 1), sep, Integer.valueOf(cal.get(5)));
    }

    public static String formatDateTime(String sep) {
        Calendar cal = Calendar.getInstance();
        return String.format(XorStrings.decodeXor(""), Integer.valueOf(cal.get(1)), sep, Integer.valueOf(cal.get(2) + 1), sep, Integer.valueOf(cal.get(5)), Integer.valueOf(cal.get(11)), Integer.valueOf(cal.get(12)));
    }

    public static int currentYear() {
        return Calendar.getInstance().get(1);
    }

    public static int currentMonth() {
        // Unlike the formatted methods, this returns MONTH unadjusted, so January is 0.
        return Calendar.getInstance().get(2);
    }

    public static String formatTime(String sep) {
        Calendar cal = Calendar.getInstance();
        return String.format(JavaLayerError.J(""), Integer.valueOf(cal.get(11)), sep, Integer.valueOf(cal.get(12)));
    }
}
