/*
 * Singleton registry that hands a packet to the Callback stored under an id. dispatch returns true
 * only when a handler exists, is enabled, and has been given the packet through bind.
 */
package app.sample;

public final class HandlerRegistry2 extends HandlerRegistry
{
    private static HandlerRegistry2 INSTANCE = new HandlerRegistry2();
    
    @Override
    public boolean dispatch(final int n, final PacketBuffer packetBuffer) {
        final Callback callback = this.handlersById.get(n);
        // Unknown ids and disabled handlers both return false, so callers cannot tell them apart.
        if (callback == null) {
            return false;
        }
        if (!callback.isEnabled()) {
            return false;
        }
        callback.bind(packetBuffer);
        return true;
    }
    
    public static HandlerRegistry2 getInstance() {
        return HandlerRegistry2.INSTANCE;
    }
    
    @Override
    public void registerHandlers() {
    }
}
