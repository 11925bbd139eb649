/*
 * Passes the path from the intent straight to a VideoView and starts it at once, with a media
 * controller anchored to the view for play, pause and seeking.
 */
package com.valtanix.resalah;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the stored video file named by the extra videofilename.
 */
public class ViewVideo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view);
		VideoView videoView = (VideoView) findViewById(R.id.videoView);
		MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);
		videoView.setVideoPath(getIntent().getStringExtra("videofilename"));
		videoView.requestFocus();
		// start may run before the file is prepared; VideoView then begins playing once
		// preparation completes.
		videoView.start();
	}
}
