/*
 * Shows the channels of one category in a grid and opens the matching player when one is tapped.
 * onCreate reads the category id, name and search text from the extras, then either fills the grid
 * at once from resource arrays or starts DownloadJSON. That task shows a progress dialog while it
 * works. In the background it builds the query and fetches the server's JSON array through
 * loadChannels, turning each entry into one string map. On the main thread it binds the maps to
 * the grid. loadChannels is static and shared with the online video library.
 */
package com.valtanix.resalah;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of the channels of one category, loaded from the channel server: category 5 lists the
 * favourites, 8 the search results, and 6 the folders of the video library, with no server call.
 */
public class GridIconsActivity extends Activity {

	private GridView gridView;
	private int CatID;
	private String CatName;
	private String SearchString;
	ArrayList<HashMap<String, String>> arraylist;
	ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			CatID = extras.getInt("TAG_CATEGORY_ID");
			CatName = extras.getString("TAG_CATEGORY_NAME");
			SearchString = extras.getString("TAG_SEARCH_STRING");
		}
		setTitle(CatName);
		gridView = (GridView) findViewById(R.id.grid_view);
		// This branch needs no network: the folder cells come from the image_folders_ids and
		// image_folders_chs arrays.
		if (CatID == 6) {
			gridView.setAdapter(new GridViewAdapterMain(this, R.layout.row_grid, GridMainActivity.getData(
					getResources(), R.array.image_folders_ids, R.array.image_folders_chs)));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// Position 0 is the Quran folder, 1 the Inshad folder
					Intent i = new Intent(GridIconsActivity.this, VideoStoredInSDCard.class);
					// The grid position is passed on unchanged as the category id of the
					// stored-video list.
					i.putExtra("TAG_CATEGORY_ID", position);
					startActivity(i);
				}
			});
		} else {
			new DownloadJSON().execute();
		}
	}

	/** The server query of this screen: the favourites' ids, the search text or the category. */
	private String query() throws IOException {
		// Examples: CatID 5 with stored ids "3,4,5" gives "ids=3,4,5", and with none stored gives
		// "ids="; CatID 8 with "Noor TV" gives "search=Noor+TV", since URLEncoder turns a space
		// into "+"; CatID 1 gives "cat=1".
		switch (CatID) {
			case 5:
				return "ids=" + getSharedPreferences(GridMainActivity.MyPREFERENCES, Context.MODE_PRIVATE)
						.getString(GridMainActivity.ChannelsIDS, "");
			case 8:
				return "search=" + URLEncoder.encode(SearchString, "UTF-8");
			default:
				return "cat=" + CatID;
		}
	}

	/** The channels that the channel server lists for the query. */
	static JSONArray loadChannels(Context context, String query) throws IOException, JSONException {
		// The request URL is the server_url string resource with "channels?" and the query
		// appended directly, with no separator added.
		InputStream in = new URL(context.getString(R.string.server_url) + "channels?" + query).openStream();
		try {
			// The "\\A" delimiter matches only the start of input, so the scanner's single token
			// is the whole UTF-8 body.
			return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} finally {
			// Closing in finally releases the stream whether parsing succeeds or throws.
			in.close();
		}
	}

	// Loads the channel list off the main thread, then shows it in the grid
	private class DownloadJSON extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			// The dialog is created before the background step runs and is dismissed in
			// onPostExecute on success and failure alike.
			mProgressDialog = new ProgressDialog(GridIconsActivity.this);
			mProgressDialog.setTitle(CatName);
			mProgressDialog.setMessage(getString(R.string.Loading_Data));
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// A fresh list on each run; the click handler later reads the tapped channel from this
			// same list by grid position.
			arraylist = new ArrayList<>();
			try {
				JSONArray jsonarray = loadChannels(GridIconsActivity.this, query());
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobject = jsonarray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<>();
					map.put(GridMainActivity.TXT_TITLE, jsonobject.getString("title"));
					// Each field is read with getString, so one missing key throws JSONException
					// and fails the whole load; numeric ids are kept as strings and parsed only
					// when a channel is tapped.
					map.put(GridMainActivity.TXT_CAT_ID, jsonobject.getString("catid"));
					map.put(GridMainActivity.TXT_CH_ID, jsonobject.getString("chid"));
					map.put(GridMainActivity.TXT_CH_URL, jsonobject.getString("churl"));
					map.put(GridMainActivity.IMG_CH_LOGO, jsonobject.getString("logo"));
					map.put(GridMainActivity.TXT_PLAYER_ID, jsonobject.getString("playerid"));
					arraylist.add(map);
				}
				return true;
			} catch (IOException | JSONException e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean loaded) {
			mProgressDialog.dismiss();
			if (!loaded) {
				Toast.makeText(getApplicationContext(), getString(R.string.str_Check_Internet),
						Toast.LENGTH_SHORT).show();
				return;
			}
			gridView.setAdapter(new GridViewAdapter(GridIconsActivity.this, arraylist));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					HashMap<String, String> channel = arraylist.get(position);
					// The channel's player id names the player: 1 Vitamio, 2 VideoView, 3 WebView
					Class<?> player;
					// Example: playerid "2" picks ViewChannelsTV, while any value other than 1 or
					// 2, such as 3, falls through to the web player; a non-numeric value throws
					// NumberFormatException.
					switch (Integer.parseInt(channel.get(GridMainActivity.TXT_PLAYER_ID))) {
						case 1:
							player = LiveStreamingActivity.class;
							break;
						case 2:
							player = ViewChannelsTV.class;
							break;
						default:
							player = ViewResalahNetworkActivity.class;
							break;
					}
					Intent i = new Intent(GridIconsActivity.this, player);
					i.putExtra("TXT_CH_URL", channel.get(GridMainActivity.TXT_CH_URL));
					i.putExtra("TXT_TITLE", channel.get(GridMainActivity.TXT_TITLE));
					// The category and channel ids go to the player as ints, parsed from the
					// stored strings.
					i.putExtra("TXT_CAT_ID", Integer.parseInt(channel.get(GridMainActivity.TXT_CAT_ID)));
					i.putExtra("TXT_CH_ID", Integer.parseInt(channel.get(GridMainActivity.TXT_CH_ID)));
					// Players opened from the favourites remove the channel on key 0
					i.putExtra("TAG_FAV", CatID == 5 ? 1 : 0);
					startActivity(i);
				}
			});
		}
	}
}
