package app.sample;

/**
 * A dialog that the Back key must not close (BackKeyListener).
 */
public interface DialogHost {
}
