/*
 * Stand-in for the JLayer fork's DecoderException (the fork is not served): an error code and its cause.
 */
package javazoom.jl.decoder;

public class DecoderException extends Exception {
    private final int errorCode;

    public DecoderException(int errorCode, Throwable cause) {
        super("decoder error " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
