package app.sample;

/**
 * Holds no members and cannot be instantiated.
 */
public final class ConstantsHolder {
    private ConstantsHolder() {
    }
}
