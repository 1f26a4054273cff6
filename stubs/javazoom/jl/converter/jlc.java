/*
 * Stand-in for the JLayer fork's jlc string decoder (the fork is not served; its key is not in the sources,
 * so a string comes back as it is).
 */
package javazoom.jl.converter;

public final class jlc {

    private jlc() {
    }

    public static String J(String text) {
        return text;
    }
}
