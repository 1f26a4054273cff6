/*
 * Holds one resource id, ID_G, whose value differs from IdValues.ID_G.
 */
package app.sample;

public final class IdValuesAlt
{
    public static int ID_G = 2131558405;

    private IdValuesAlt() {
    }
}
