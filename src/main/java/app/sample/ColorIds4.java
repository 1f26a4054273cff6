package app.sample;

public final class ColorIds4 {
    public static int colorG = 0x7f15004f;

    private ColorIds4() {/* cannot be instantiated */}
}
