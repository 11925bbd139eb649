package com.valtanix.resalah;

import android.graphics.Bitmap;

/**
 * One cell of a menu grid: its icon and its title.
 */
public class ImageItem {
	private Bitmap image;
	private String title;

	/**
	 * Both values are kept as given and are fixed once built, since there are no setters.
	 */
	public ImageItem(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
