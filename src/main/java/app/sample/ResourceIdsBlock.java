/*
 * Holds one static int, set to 2131034113 when the class loads.
 */
package app.sample;

public final class ResourceIdsBlock
{
    public static int RES_2131034113;
    
    private ResourceIdsBlock() {
    }
    
    static {
        ResourceIdsBlock.RES_2131034113 = 2131034113;
    }
}
