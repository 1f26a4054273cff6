/*
 * Implementers react to each FWNetState they are given.
 */
package app.sample;

import fcl.net.socket.FWNetState;

/**
 * Callback that receives an FWNetState value through onConnectionStatus.
 */
public abstract interface ConnectionStatusListener {
  public abstract void onConnectionStatus(FWNetState state);
}
