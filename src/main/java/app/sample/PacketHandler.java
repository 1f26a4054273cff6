package app.sample;

public interface PacketHandler {
    void handlePacket(TimedTask<?> task);
}
