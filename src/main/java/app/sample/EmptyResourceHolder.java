/*
 * An empty class whose private constructor keeps outside code from creating instances.
 */
package app.sample;

public final class EmptyResourceHolder {
    private EmptyResourceHolder() {
    }

}
