/*
 * Hands a typed message on, reporting whether anything handled it.
 */
package app.sample;

/**
 * Passes a received message to its handler; false when none takes it.
 */
public interface Filter {
    boolean dispatch(int messageType, PacketBuffer buffer);
}
