/*
 * Playback position, duration and volume state inherited from PlaybackBase, plus one public
 * FrameBuilder field.
 */
package app.sample;

public class PlayerSession extends PlaybackBase {

	public FrameBuilder state;

}
