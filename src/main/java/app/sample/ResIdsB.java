/*
 * Empty holder class; only its private constructor exists, preventing outside instances.
 */
package app.sample;

public final class ResIdsB {
	private ResIdsB() {}
}
