/*
 * One-method handler for a TimedTask subtype whose payload type is PacketBuffer.
 */
package app.sample;

public interface MessageHandler2<T extends TimedTask<PacketBuffer>> {

    void handle(T msg);

}
