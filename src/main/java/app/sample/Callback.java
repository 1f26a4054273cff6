/*
 * Lets a dispatcher route each received message by type to a handler that can be switched on or
 * off.
 */
package app.sample;

/**
 * Handles one type of message from the chat socket (EventDispatcher picks it by getMessageType).
 */
public interface Callback {
    void bind(PacketBuffer buffer);

    int getMessageType();

    String getTag();

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
