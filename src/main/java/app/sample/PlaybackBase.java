/*
 * Holds playback position, duration and volume as plain ints behind getters and setters. It also
 * declares eighteen int constants, CODE_0 to CODE_17, whose values equal their suffixes and which
 * nothing in this class reads.
 */
package app.sample;

public class PlaybackBase {
	public static final int CODE_0 = 0;
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;
	public static final int CODE_4 = 4;
	public static final int CODE_5 = 5;
	public static final int CODE_6 = 6;
	public static final int CODE_7 = 7;
	public static final int CODE_8 = 8;
	public static final int CODE_9 = 9;
	public static final int CODE_10 = 10;
	public static final int CODE_11 = 11;
	public static final int CODE_12 = 12;
	public static final int CODE_13 = 13;
	public static final int CODE_14 = 14;
	public static final int CODE_15 = 15;
	public static final int CODE_16 = 16;
	public static final int CODE_17 = 17;

	/**
	 * The setters store any int unchanged, including negative values or a position beyond
	 * duration; no range or relation among position, duration and volume is enforced.
	 */
	public int position;

	public int duration;
	
	public int volume;
	/**
	 * 播放位置 
	 */
	public int getPosition() {
		return position;
	}
	/**
	 * 播放位置
	 */
	public void setPosition(int position) {
		this.position = position;
	}
	/**
	 * 播放总长度
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	/**
	 * 播放总长度
	 * @return duration
	 */
	public int getDuration() {
		return duration;
	}
	/**
	 * 音量
	 * @param volume
	 */
	public void setVolume(int volume) {
		this.volume = volume;
	}

	/**
	 * 音量
	 * @return volume
	 */
	public int getVolume() {
		return volume;
	}

}
