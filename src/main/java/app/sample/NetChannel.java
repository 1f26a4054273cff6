package app.sample;

/**
 * Channel to communicate data.
 * */
public interface NetChannel {

    int readBytes(byte[] data);

    int readInt();

    boolean send(VideoDecoder payload);

}
