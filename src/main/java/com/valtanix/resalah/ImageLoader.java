package com.valtanix.resalah;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the placeholder image at once, downloads the real one off the main thread, keeps it in a
 * memory cache and sets it on the main thread.
 */
public class ImageLoader {
	/**
	 * Pool threads write and the main thread reads, hence the synchronized map. Entries are never
	 * evicted.
	 */
	private final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * At most four downloads run at once; further requests queue.
	 */
	private final ExecutorService executorService = Executors.newFixedThreadPool(4);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// The cache is keyed by the exact URL string. A hit is shown at once, without the
		// placeholder.
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(R.drawable.temp_img);
		executorService.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url);
				// A failed download is not cached, so the placeholder stays and the next display
				// tries again.
				if (bitmap == null) {
					return;
				}
				memoryCache.put(url, bitmap);
				// Views may only be touched on the main thread, so the bitmap is posted to it.
				handler.post(new Runnable() {
					public void run() {
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	/** The image at url, or null when it cannot be read. */
	static Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				// decodeStream also gives null for data it cannot decode.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
