/*
 * Stand-in for the JLayer fork's string decoder Manager.J (the fork is not served; its key is not in the
 * sources, so a string comes back as it is).
 */
package javazoom.jl.decoder;

public final class Manager {

    private Manager() {
    }

    public static String J(String text) {
        return text;
    }
}
