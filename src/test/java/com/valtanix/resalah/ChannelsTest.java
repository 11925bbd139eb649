/*
 * Robolectric tests of the channel screens against a local HTTP server that ChannelServer starts
 * on port 8765 before each test and stops after it. grid() opens the category, favourites or
 * search grid, and the tests check its titles, logos and the intents that taps start. player()
 * builds each of the three players from extras made by intent(). Through them the tests check how
 * key 0 edits the favourites kept in shared preferences, the wake lock and what each player loads.
 * The failure test stops the server first to force the toast.
 */
package com.valtanix.resalah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import server.ChannelServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
	/**
	 * The players in order of player id 1, 2 and 3; the server's category 1 lists its channels in
	 * that order, so grid position p must start PLAYERS.get(p).
	 */
	private static final List<Class<? extends Activity>> PLAYERS = Arrays.asList(LiveStreamingActivity.class,
			ViewChannelsTV.class, ViewResalahNetworkActivity.class);
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		server = ChannelServer.start(8765);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void categoryGridShowsItsChannelsAndStartsTheirPlayers() throws Exception {
		GridIconsActivity activity = grid(1, null);
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		assertEquals(Arrays.asList("Hikma TV", "Noor TV", "Salam Web"), Waits.texts(grid, R.id.text));
		for (View cell : Waits.rows(grid)) {
			ImageView logo = (ImageView) cell.findViewById(R.id.image);
			// Logos arrive asynchronously, so each cell is polled until its image is a bitmap 32
			// pixels wide.
			Waits.until(() -> ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 32);
		}
		String[] urls = { "streams/hikma.m3u8", "streams/noor.mp4", "embed/salam" };
		for (int position = 0; position < 3; position++) {
			// performItemClick with a null view still calls the grid's listener for that position;
			// getNextStartedActivity removes the intent it returns, so each pass sees only its
			// own.
			grid.performItemClick(null, position, position);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(PLAYERS.get(position).getName(), started.getComponent().getClassName());
			assertEquals("http://localhost:8765/" + urls[position], started.getStringExtra("TXT_CH_URL"));
			assertEquals(Waits.texts(grid, R.id.text).get(position), started.getStringExtra("TXT_TITLE"));
			assertEquals(1, started.getIntExtra("TXT_CAT_ID", -1));
			// The category 1 channels carry ids 3, 4 and 5 in grid order, so position p sends id 3
			// + p.
			assertEquals(3 + position, started.getIntExtra("TXT_CH_ID", -1));
			assertEquals(0, started.getIntExtra("TAG_FAV", -1));
		}
	}

	@Test
	public void keyZeroInEachPlayerKeepsTheFavouritesThatCategoryFiveLists() throws Exception {
		for (int i = 0; i < 3; i++) {
			// Each player is opened outside the favourites with TAG_FAV 0, for channel ids 3, 4
			// and 5; key 0 is pressed twice, yet each id must be stored once, as the "3,4,5" below
			// shows.
			Activity player = player(PLAYERS.get(i), 3 + i, 1, 0);
			player.onKeyDown(KeyEvent.KEYCODE_0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0));
			player.onKeyDown(KeyEvent.KEYCODE_0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0));
		}
		assertEquals("3,4,5", favourites().getString(GridMainActivity.ChannelsIDS, null));
		// ChannalNumber must match the count of stored ids.
		assertEquals(3, favourites().getInt(GridMainActivity.ChannalNumber, -1));

		// Category 5 sends the stored ids to the server and must list the same three channels; a
		// tap there passes TAG_FAV 1.
		GridIconsActivity activity = grid(5, null);
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		assertEquals(Arrays.asList("Hikma TV", "Noor TV", "Salam Web"), Waits.texts(grid, R.id.text));
		grid.performItemClick(null, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewChannelsTV.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("TAG_FAV", -1));

		// Removing ids 3, 4 and 5 in turn through players opened with TAG_FAV 1 leaves "4,5", then
		// "5", then the empty string, while the count drops 2, 1, 0.
		String[] left = { "4,5", "5", "" };
		for (int i = 0; i < 3; i++) {
			player(PLAYERS.get(i), 3 + i, 1, 1).onKeyDown(KeyEvent.KEYCODE_0,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0));
			assertEquals(left[i], favourites().getString(GridMainActivity.ChannelsIDS, null));
			assertEquals(2 - i, favourites().getInt(GridMainActivity.ChannalNumber, -1));
		}
		// With nothing stored, the favourites grid shows no channels.
		assertEquals(Collections.emptyList(), Waits.texts((GridView) grid(5, null).findViewById(R.id.grid_view), R.id.text));

		// In a favourites player, key 0 on an empty or absent stored list must leave the empty
		// string, for every player type.
		for (String stored : Arrays.asList("", null)) {
			for (Class<? extends Activity> type : PLAYERS) {
				favourites().edit().putString(GridMainActivity.ChannelsIDS, stored).commit();
				player(type, 3, 1, 1).onKeyDown(KeyEvent.KEYCODE_0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0));
				assertEquals("", favourites().getString(GridMainActivity.ChannelsIDS, null));
			}
		}
		// Outside the favourites, key 0 adds channel 5 to the empty list, giving "5".
		player(ViewResalahNetworkActivity.class, 5, 1, 0).onKeyDown(KeyEvent.KEYCODE_0,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0));
		assertEquals("5", favourites().getString(GridMainActivity.ChannelsIDS, null));
	}

	@Test
	public void searchListsTheChannelsWhoseTitleHoldsTheText() throws Exception {
		List<String> found = Waits.texts((GridView) grid(8, "NOOR").findViewById(R.id.grid_view), R.id.text);
		assertEquals(Arrays.asList("Noor TV", "Noor Radio"), found);
		// A search with empty text must return all 13 channels.
		assertEquals(13, Waits.texts((GridView) grid(8, "").findViewById(R.id.grid_view), R.id.text).size());
	}

	@Test
	public void failedLoadShowsTheCheckInternetToast() throws Exception {
		// Stopping the server before the grid opens makes the load fail, so the check-internet
		// toast must appear.
		server.stop(0);
		grid(1, null);
		Waits.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_Check_Internet),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void vitamioPlayerHidesTheProgressOnBufferingEndAndCategoryThreeKeepsItsBackground() {
		// The wake lock must follow the lifecycle: held after setup, released after pause and
		// stop, held again after restart and resume, and released after destroy.
		ActivityController<LiveStreamingActivity> controller = Robolectric
				.buildActivity(LiveStreamingActivity.class, intent(LiveStreamingActivity.class, 8, 1, 0)).setup();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		controller.pause().stop();
		assertFalse(lock.isHeld());
		controller.restart().resume();
		assertTrue(lock.isHeld());
		controller.pause().stop().destroy();
		assertFalse(lock.isHeld());
		// For categories 1 and 3 the Vitamio player must play the given URL with the progress bar
		// hidden; only category 3 shows the content background, made from alhedaya_bg.
		for (int catId : new int[] { 1, 3 }) {
			LiveStreamingActivity player = player(LiveStreamingActivity.class, 8, catId, 0);
			io.vov.vitamio.widget.VideoView video = (io.vov.vitamio.widget.VideoView) player.findViewById(R.id.buffer);
			assertEquals("http://localhost:8765/live", video.getVideoURI().toString());
			assertTrue(video.isPlaying());
			assertEquals(View.GONE, player.findViewById(R.id.progress_bar).getVisibility());
			ImageView background = (ImageView) player.findViewById(R.id.content_bg);
			assertEquals(catId == 3 ? View.VISIBLE : View.GONE, background.getVisibility());
			if (catId == 3) {
				assertEquals(R.drawable.alhedaya_bg, shadowOf(background.getDrawable()).getCreatedFromResId());
			}
		}
	}

	@Test
	public void videoViewPlayerStartsOnPrepared() {
		ViewChannelsTV player = player(ViewChannelsTV.class, 9, 3, 0);
		android.widget.VideoView video = (android.widget.VideoView) player.findViewById(R.id.VideoView);
		assertEquals("http://localhost:8765/live", shadowOf(video).getVideoURIString());
		// Robolectric does not prepare media by itself, so the test calls the registered
		// OnPreparedListener directly; only after that must the video play and the progress bar
		// hide.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertTrue(video.isPlaying());
		assertEquals(View.GONE, player.findViewById(R.id.progress_bar).getVisibility());
		ImageView background = (ImageView) player.findViewById(R.id.content_bg);
		assertEquals(R.drawable.alhedaya_bg, shadowOf(background.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void webPlayerLoadsAnIframeOfTheChannelUrl() {
		ViewResalahNetworkActivity player = player(ViewResalahNetworkActivity.class, 10, 4, 0);
		WebView web = (WebView) player.findViewById(R.id.webView);
		// The web player loads markup with a base URL, and that markup must hold the channel URL
		// as an src attribute.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("src=\"http://localhost:8765/live\""));
		ImageView background = (ImageView) player.findViewById(R.id.content_bg);
		assertEquals(R.drawable.radio_bg, shadowOf(background.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Runs the grid activity through its whole setup with the given category, a fixed name and a
	 * search text that may be null.
	 */
	private static GridIconsActivity grid(int catId, String search) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridIconsActivity.class);
		intent.putExtra("TAG_CATEGORY_ID", catId);
		intent.putExtra("TAG_CATEGORY_NAME", "category");
		intent.putExtra("TAG_SEARCH_STRING", search);
		return Robolectric.buildActivity(GridIconsActivity.class, intent).setup().get();
	}

	private static <T extends Activity> T player(Class<T> type, int chId, int catId, int fav) {
		return Robolectric.buildActivity(type, intent(type, chId, catId, fav)).setup().get();
	}

	/**
	 * Builds extras shaped like those a grid tap sends; every player test uses the same local
	 * channel URL.
	 */
	private static Intent intent(Class<? extends Activity> type, int chId, int catId, int fav) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		intent.putExtra("TXT_CH_URL", "http://localhost:8765/live");
		intent.putExtra("TXT_TITLE", "channel");
		intent.putExtra("TXT_CAT_ID", catId);
		intent.putExtra("TXT_CH_ID", chId);
		intent.putExtra("TAG_FAV", fav);
		return intent;
	}

	/**
	 * The same preferences file that the grid and the players use for the favourites.
	 */
	private static SharedPreferences favourites() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(GridMainActivity.MyPREFERENCES,
				Context.MODE_PRIVATE);
	}
}
