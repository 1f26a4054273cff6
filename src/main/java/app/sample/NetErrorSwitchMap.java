/*
 * Builds, once at class load, an int table indexed by FWNetError ordinal: thirteen named constants
 * get the numbers 1 to 13 and any other constant keeps 0. Code can switch on the table entry for
 * error.ordinal() and keep fixed case numbers even if the enum's declaration order changes.
 */
package app.sample;

import fcl.net.socket.FWNetError;

public class NetErrorSwitchMap {

    /**
     * Sized from FWNetError.values() at load time, so it has one slot per constant the running
     * enum has; for example c maps to 3 and j to 13.
     */
    public static final int[] $SwitchMap$fcl$net$socket$FWNetError = new int[FWNetError.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError and skips only its own mapping while the other twelve are still filled.
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.k.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.E.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.c.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.D.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.M.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.i.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.F.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.g.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.G.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.L.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.C.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.f.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$net$socket$FWNetError[FWNetError.j.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
