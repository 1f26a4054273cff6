/*
 * No fields or methods; the private constructor keeps other classes from instantiating it.
 */
package app.sample;

public final class ResIdsC {
	private ResIdsC() {}
}
