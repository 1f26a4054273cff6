/*
 * ChatModeController joins the room when it receives j, and reports a connect failure when it
 * receives c or g.
 */
package fcl.net.socket;

/**
 * State of the chat / video socket: G before any connect, F no network, E connecting, j open,
 * c closed, g failed.
 */
public enum FWNetState {
	G, F, E, j, c, g
}
