package app.sample;

public interface ResultCallback<T extends TimedTask<PacketBuffer>> {
    void onResult(T t);
}
