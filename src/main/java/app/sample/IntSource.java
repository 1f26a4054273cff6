package app.sample;

/**
 * Owner of the Layer III scale-factor band tables (IntBuffers). The app decodes Layers I and II only, so
 * nothing fills them.
 */
public class IntSource {
}
