/*
 * One public static int, starting at 0, that any code may overwrite.
 */
package app.sample;

public class SharedState {
    public static int sharedValue;
}
