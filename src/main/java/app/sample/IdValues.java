/*
 * Holds a single resource id, ID_G, in a non-instantiable class.
 */
package app.sample;

public final class IdValues
{
    private IdValues() {
    }
    
    public static int ID_G = 2132082767;
}
