/*
 * Memberless class whose private constructor blocks creation of instances elsewhere.
 */
package app.sample;

public final class ResIdsE {
	private ResIdsE() {}
}
