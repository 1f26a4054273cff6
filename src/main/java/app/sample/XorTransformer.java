package app.sample;

/**
 * Decoder of the player's hidden strings; its key is not in the sources, so a string comes back as it is.
 */
public final class XorTransformer {

    private XorTransformer() {
    }

    public static String xorTransform(String text) {
        return text;
    }
}
