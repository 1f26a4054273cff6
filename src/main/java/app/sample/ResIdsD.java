/*
 * Declares nothing but a private constructor, so other classes cannot create instances.
 */
package app.sample;

public final class ResIdsD {
	private ResIdsD() {}
}
