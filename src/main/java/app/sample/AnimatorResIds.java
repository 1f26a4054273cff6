package app.sample;

/**
 * Animator's constants.
 */
public final class AnimatorResIds {

	// animator
	public static int animator7f0d0005 = 2131558405; 

	private AnimatorResIds() {
		// nop;
	}
}
