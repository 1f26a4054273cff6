package app.sample;

public final class AttrIds {
    private AttrIds() {
    }
}
