/*
 * Gives handlers that hold no entries a prepare that has nothing to reset.
 */
package app.sample;

/**
 * Base of a message handler that keeps no entries.
 */
public abstract class BaseHandler implements Callback {

    public void prepare() {
    }
}
