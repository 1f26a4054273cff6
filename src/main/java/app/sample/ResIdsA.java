package app.sample;

/**
 * Has no members; the private constructor blocks instantiation from other classes.
 */
public final class ResIdsA {
	private ResIdsA() {}
}
