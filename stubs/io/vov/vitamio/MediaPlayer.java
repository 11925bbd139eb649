/*
 * Stand-in for Vitamio's MediaPlayer, only the members the app calls. It decodes nothing: the
 * stand-in VideoView hands it to the listeners as the player of the stream it opened.
 */
package io.vov.vitamio;

public class MediaPlayer {
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int VIDEOQUALITY_LOW = 0;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	/**
	 * Ignored here; Vitamio applies these in its player.
	 */
	public void setPlaybackSpeed(float speed) {
	}

	public void setBufferSize(long bufSize) {
	}

	public void setVideoQuality(int quality) {
	}
}
