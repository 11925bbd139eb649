/*
 * Robolectric tests of the main menu grid. They cover its nine cells with their titles and icons,
 * the screen and extras each of the first eight cells starts, the search dialog behind the ninth
 * cell, and the offline case where only the video library opens. tap() clicks a cell and returns
 * the intent it started, or null when none was started; search() fills and confirms the dialog and
 * returns the grid intent it started.
 */
package com.valtanix.resalah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GridMainActivityTest {

	@Test
	public void menuShowsNineCellsAndOpensTheScreenOfEach() throws Exception {
		GridMainActivity menu = Robolectric.setupActivity(GridMainActivity.class);
		GridView grid = (GridView) menu.findViewById(R.id.gridView);
		// The cell titles must follow the image_main_chs array in order.
		assertEquals(Arrays.asList(menu.getResources().getStringArray(R.array.image_main_chs)),
				Waits.texts(grid, R.id.text));
		List<View> cells = Waits.rows(grid);
		assertEquals(9, cells.size());
		for (View cell : cells) {
			assertNotNull(((BitmapDrawable) ((ImageView) cell.findViewById(R.id.image)).getDrawable()).getBitmap());
		}
		// Names of the string resources for cells 0 to 7, looked up with getIdentifier; the
		// category name sent must equal that string.
		String[] names = { "Resalat_Al_Islam", "Purposeful_Channels", "Quran_Hidayah", "Islamic_Radio", "CCTV",
				"Favourties", "Video_Library", "Youtube_Library" };
		for (int position = 0; position < 8; position++) {
			Intent started = tap(menu, grid, position);
			// Cell 7 opens the online library, and cells 0 to 6 open the channel grid; in both
			// cases the position is sent as the category id.
			assertEquals(position == 7 ? ActivityYoutubeLibrary.class.getName() : GridIconsActivity.class.getName(),
					started.getComponent().getClassName());
			assertEquals(position, started.getIntExtra("TAG_CATEGORY_ID", -1));
			assertEquals(menu.getString(menu.getResources().getIdentifier(names[position], "string", menu.getPackageName())),
					started.getStringExtra("TAG_CATEGORY_NAME"));
		}

		assertEquals("noor", search(menu, grid, "noor").getStringExtra("TAG_SEARCH_STRING"));
		// An empty search still starts the grid, with category 8 and an empty search text.
		Intent all = search(menu, grid, "");
		assertEquals(8, all.getIntExtra("TAG_CATEGORY_ID", -1));
		assertEquals("", all.getStringExtra("TAG_SEARCH_STRING"));
		tap(menu, grid, 8);
		// The negative button must close the dialog without starting anything; the main looper is
		// idled first so posted work runs before the check.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void offlineNetworkCellsShowTheToastWhileTheVideoLibraryOpens() {
		GridMainActivity menu = Robolectric.setupActivity(GridMainActivity.class);
		// With no active network, the menu treats the device as offline.
		shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GridView grid = (GridView) menu.findViewById(R.id.gridView);
		// Every cell except the video library at 6 and the search cell at 8 must start nothing and
		// show the toast.
		for (int position : new int[] { 0, 1, 2, 3, 4, 5, 7 }) {
			ShadowToast.reset();
			assertNull(tap(menu, grid, position));
			assertEquals(menu.getString(R.string.str_Check_Internet), ShadowToast.getTextOfLatestToast());
		}
		assertEquals(6, tap(menu, grid, 6).getIntExtra("TAG_CATEGORY_ID", -1));
	}

	private static Intent tap(GridMainActivity menu, GridView grid, int position) {
		grid.performItemClick(null, position, position);
		return shadowOf(menu).getNextStartedActivity();
	}

	private static Intent search(GridMainActivity menu, GridView grid, String text) {
		// Cell 8 opens a dialog rather than an activity, so its tap must return null.
		assertNull(tap(menu, grid, 8));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText(text);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the looper lets the work posted by the positive button run before the started
		// intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(GridIconsActivity.class.getName(), started.getComponent().getClassName());
		return started;
	}
}
