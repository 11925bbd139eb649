/*
 * Robolectric tests of the two video libraries. The stored-video test registers a fake media-store
 * provider with three rows. It then follows the category 6 folder grid to each folder's list and
 * on to the ViewVideo player. A second test uses an empty store. The online test starts the
 * channel server and checks category 7's titles, ids and thumbnails, then checks that a tap opens
 * the web player on the video's embed URL. It finally stops the server and opens the library again
 * to get the toast.
 */
package com.valtanix.resalah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ChannelServer;

@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

	/** The device's media store, holding the videos a test adds. */
	public static class MediaStoreProvider extends ContentProvider {
		final List<Object[]> videos = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Video.Media._ID,
					MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE });
			for (Object[] video : videos) {
				// The list asks for the paths like '%word%', the thumbnail for one display name
				boolean byPath = selection.startsWith(MediaStore.Video.Media.DATA);
				String value = (String) video[byPath ? 1 : 2];
				if (byPath ? value.contains(args[0].replace("%", "")) : value.equals(args[0])) {
					cursor.addRow(video);
				}
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void videoLibraryListsEachFoldersStoredVideosAndPlaysThem() throws Exception {
		// Registering under MediaStore.AUTHORITY makes content-resolver queries for media-store
		// URIs reach this provider.
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		media.videos.add(new Object[] { 1L, "/sdcard/01Quran/Fatiha.mp4", "Fatiha.mp4", 10L });
		media.videos.add(new Object[] { 2L, "/sdcard/02Inshad/Tala.mp4", "Tala.mp4", 10L });
		media.videos.add(new Object[] { 3L, "/sdcard/01Quran/Yasin.mp4", "Yasin.mp4", 10L });
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridIconsActivity.class);
		intent.putExtra("TAG_CATEGORY_ID", 6);
		GridIconsActivity folders = Robolectric.buildActivity(GridIconsActivity.class, intent).setup().get();
		GridView grid = (GridView) folders.findViewById(R.id.grid_view);
		// The folder cells come from the resource arrays, so no server is needed here.
		assertEquals(Arrays.asList("Quran", "Inshad"), Waits.texts(grid, R.id.text));

		// Expected titles per folder are the file names without extension, in store order: Fatiha
		// and Yasin lie under 01Quran, Tala under 02Inshad.
		List<List<String>> titles = Arrays.asList(Arrays.asList("Fatiha", "Yasin"), Arrays.asList("Tala"));
		for (int folder = 0; folder < 2; folder++) {
			grid.performItemClick(null, folder, folder);
			Intent started = shadowOf(folders).getNextStartedActivity();
			assertEquals(folder, started.getIntExtra("TAG_CATEGORY_ID", -1));
			VideoStoredInSDCard list = Robolectric.buildActivity(VideoStoredInSDCard.class, started).setup().get();
			ListView videos = (ListView) list.findViewById(R.id.PhoneVideoList);
			assertEquals(titles.get(folder), Waits.texts(videos, R.id.txtTitle));

			// Tapping the first row must start ViewVideo with that row's full path as
			// videofilename, and the player must hand the same path to its VideoView.
			videos.performItemClick(null, 0, 0);
			Intent play = shadowOf(list).getNextStartedActivity();
			assertEquals(ViewVideo.class.getName(), play.getComponent().getClassName());
			String path = folder == 0 ? "/sdcard/01Quran/Fatiha.mp4" : "/sdcard/02Inshad/Tala.mp4";
			assertEquals(path, play.getStringExtra("videofilename"));
			ViewVideo player = Robolectric.buildActivity(ViewVideo.class, play).setup().get();
			assertEquals(path, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
		}
	}

	@Test
	public void emptyMediaStoreShowsTheToast() throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		VideoStoredInSDCard list = Robolectric.buildActivity(VideoStoredInSDCard.class).setup().get();
		// Started without extras, the list must stay empty, and the toast is checked only by its
		// opening word.
		assertEquals(Collections.emptyList(), Waits.texts((ListView) list.findViewById(R.id.PhoneVideoList), R.id.txtTitle));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("الرجاء"));
	}

	@Test
	public void onlineLibraryListsTheVideosAndPlaysTheTappedOne() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityYoutubeLibrary.class);
		intent.putExtra("TAG_CATEGORY_ID", 7);
		HttpServer server = ChannelServer.start(8765);
		try {
			ActivityYoutubeLibrary library = Robolectric.buildActivity(ActivityYoutubeLibrary.class, intent).setup().get();
			ListView videos = (ListView) library.findViewById(R.id.lv);
			assertEquals(Arrays.asList("Ramadan Lesson", "Hajj Guide"), Waits.texts(videos, R.id.txtTitle));
			// The rows' videoID views must show the server's ids as text.
			assertEquals(Arrays.asList("701", "702"), Waits.texts(videos, R.id.videoID));
			for (View row : Waits.rows(videos)) {
				ImageView thumb = (ImageView) row.findViewById(R.id.imgIcon);
				// Thumbnails are downloaded before the list is bound, so their width is checked at
				// once, with no waiting.
				assertEquals(32, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
			}
			videos.performItemClick(null, 1, 1);
			Intent started = shadowOf(library).getNextStartedActivity();
			assertEquals(ViewResalahNetworkActivity.class.getName(), started.getComponent().getClassName());
			ViewResalahNetworkActivity web = Robolectric.buildActivity(ViewResalahNetworkActivity.class, started).setup().get();
			// The web player's markup must embed the churl of the tapped second video.
			assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
					.contains("src=\"http://localhost:8765/embed/video702\""));
		} finally {
			server.stop(0);
		}
		// With the server stopped, the same intent fails to load and only the check-internet toast
		// appears.
		Robolectric.buildActivity(ActivityYoutubeLibrary.class, intent).setup();
		Waits.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_Check_Internet),
				ShadowToast.getTextOfLatestToast());
	}
}
