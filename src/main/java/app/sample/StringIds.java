package app.sample;

public final class StringIds {
    public static int string7f0d0005;

    private StringIds() {
    }

    static {
        string7f0d0005 = 2131558405;
    }
}
