/*
 * Stand-in for Vitamio's VideoView (a native player that no registry here serves). It keeps the
 * URI and the listeners, and once a URI is set it reports, on the main thread, prepared, then
 * buffering start and end, as a player that opened the stream would. It shows no video.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {
	private final MediaPlayer mMediaPlayer = new MediaPlayer();
	private Uri mUri;
	private MediaController mMediaController;
	private MediaPlayer.OnPreparedListener mOnPreparedListener;
	private MediaPlayer.OnInfoListener mOnInfoListener;
	private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
	private boolean mPlaying;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoURI(Uri uri) {
		mUri = uri;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mOnPreparedListener != null) {
					mOnPreparedListener.onPrepared(mMediaPlayer);
				}
				if (mOnInfoListener != null) {
					mOnInfoListener.onInfo(mMediaPlayer, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
				}
				if (mOnBufferingUpdateListener != null) {
					mOnBufferingUpdateListener.onBufferingUpdate(mMediaPlayer, 100);
				}
				if (mOnInfoListener != null) {
					mOnInfoListener.onInfo(mMediaPlayer, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
				}
			}
		});
	}

	public Uri getVideoURI() {
		return mUri;
	}

	public void setMediaController(MediaController controller) {
		mMediaController = controller;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		mOnPreparedListener = l;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		mOnInfoListener = l;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		mOnBufferingUpdateListener = l;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/**
	 * Only sets the flag isPlaying returns; Vitamio's start begins playback.
	 */
	public void start() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}
}
