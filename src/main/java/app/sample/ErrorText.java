/*
 * Returns every string unchanged, null included, so callers get their input back.
 */
package app.sample;

/**
 * Decoder of the player's hidden strings; its key is not in the sources, so a string comes back as it is.
 */
public final class ErrorText {

    private ErrorText() {
    }

    public static String get(String text) {
        return text;
    }
}
