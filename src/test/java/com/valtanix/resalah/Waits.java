package com.valtanix.resalah;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: waiting for background work, and reading the rows of a list or grid. */
final class Waits {

	/** Idles the main looper until done holds, as the app's background tasks end. */
	static void until(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of a 10 ms sleep plus an idle, so roughly five seconds of sleep
		// before the timeout assert.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The rows of view, as the adapter draws them. */
	static List<View> rows(AdapterView<?> view) throws InterruptedException {
		until(() -> view.getAdapter() != null);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			// No recycled view is offered, so each position gets its own row.
			rows.add(view.getAdapter().getView(i, null, view));
		}
		return rows;
	}

	/** The text of the view textId in each row of view. */
	static List<String> texts(AdapterView<?> view, int textId) throws InterruptedException {
		List<String> texts = new ArrayList<>();
		for (View row : rows(view)) {
			// A row without textId gives a NullPointerException here.
			texts.add(((TextView) row.findViewById(textId)).getText().toString());
		}
		return texts;
	}
}
