/*
 * Shows the online videos of one category as a list and plays a tapped one in the web player.
 * onCreate reads the category id and name from the intent extras and starts LoadVideos. In the
 * background, LoadVideos asks the channel server for that category and fills four parallel lists,
 * downloading each thumbnail as it goes. Back on the main thread it either shows the
 * check-internet toast or binds the lists to the list view, whose click handler passes the tapped
 * entry's churl on.
 */
package com.valtanix.resalah;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Online video library: the videos of one category of the channel server, each with its
 * thumbnail; a tap plays the video in the web player.
 */
public class ActivityYoutubeLibrary extends Activity {

	private ListView lv;
	private int CatID;
	/**
	 * The four lists are filled together, one entry each per server item, so index i of every list
	 * refers to the same video; the adapter and the click handler both rely on that shared
	 * position.
	 */
	ArrayList<String> video = new ArrayList<>();
	ArrayList<String> title = new ArrayList<>();
	ArrayList<Bitmap> thumb = new ArrayList<>();
	ArrayList<String> videoID = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtube_lib_activity);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without extras, CatID stays 0 and the server is asked for "cat=0".
			CatID = extras.getInt("TAG_CATEGORY_ID");
			setTitle(extras.getString("TAG_CATEGORY_NAME"));
		}
		lv = (ListView) findViewById(R.id.lv);
		new LoadVideos().execute();
	}

	// Loads the list and downloads each thumbnail off the main thread
	private class LoadVideos extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				JSONArray jsonarray = GridIconsActivity.loadChannels(ActivityYoutubeLibrary.this, "cat=" + CatID);
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobject = jsonarray.getJSONObject(i);
					video.add(jsonobject.getString("churl"));
					title.add(jsonobject.getString("title"));
					// Thumbnails download one after another on this background thread; one that
					// cannot be read is stored as null, which keeps the lists aligned.
					thumb.add(ImageLoader.download(jsonobject.getString("logo")));
					videoID.add(jsonobject.getString("chid"));
				}
				return true;
			} catch (IOException | JSONException e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean loaded) {
			if (!loaded) {
				Toast.makeText(getApplicationContext(), getString(R.string.str_Check_Internet),
						Toast.LENGTH_SHORT).show();
				return;
			}
			lv.setAdapter(new YouTubeAdapter(ActivityYoutubeLibrary.this, video, title, thumb, videoID));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					Intent i = new Intent(ActivityYoutubeLibrary.this, ViewResalahNetworkActivity.class);
					i.putExtra("TXT_CH_URL", video.get(position));
					startActivity(i);
				}
			});
		}
	}
}
