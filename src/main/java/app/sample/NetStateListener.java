package app.sample;

import fcl.net.socket.FWNetState;

/**
 * Callback that receives an FWNetState value through onNetState.
 */
public abstract interface NetStateListener {
  public abstract void onNetState(FWNetState state);
}
