/*
 * Declares the result values a socket request reports, and their declared order fixes each
 * ordinal.
 */
package fcl.net.socket;

/**
 * Result of a socket request; E is a request that timed out.
 */
public enum FWNetError {
	NONE, NOT_CONNECTED, FAILED_CONNECTION, SEND_FAILED, CONNECTION_CLOSED,
	k, E, c, D, M, i, F, g, G, L, C, f, j
}
