/*
 * Adapts a list of ImageItem cells to a grid. getView reuses a recycled row when one is given,
 * otherwise inflates the layout passed to the constructor, then writes the item's title and bitmap
 * into that row.
 */
package com.valtanix.resalah;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Fills the image and text views of the given layout with the menu items, one cell an item.
 */
public class GridViewAdapterMain extends ArrayAdapter<ImageItem> {
	private int layoutResourceId;

	public GridViewAdapterMain(Context context, int layoutResourceId, ArrayList<ImageItem> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// attachToRoot is false so the grid attaches the row itself; the layout must contain
			// views with the ids text and image.
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		ImageItem item = getItem(position);
		((TextView) row.findViewById(R.id.text)).setText(item.getTitle());
		((ImageView) row.findViewById(R.id.image)).setImageBitmap(item.getImage());
		return row;
	}
}
