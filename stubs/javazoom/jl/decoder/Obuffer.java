/*
 * Stand-in for the JLayer fork's Obuffer (the fork is not served): where the synthesis writes its PCM
 * samples, one channel at a time; J is the fork's string decoder, whose key is not in the sources, so a
 * string comes back as it is.
 */
package javazoom.jl.decoder;

public abstract class Obuffer {

    public abstract void append(int channel, short value);

    public static String J(String text) {
        return text;
    }
}
