/*
 * Turns a list of string maps into grid cells. Each getView call inflates row_grid_icons, fills
 * five text views with the row's title, stream URL, category id, channel id and player id, read
 * under GridMainActivity's key constants, and hands the logo value to ImageLoader. The title uses
 * a font loaded once per adapter from the asset f105.ttf.
 */
package com.valtanix.resalah;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class GridViewAdapter extends BaseAdapter {

	// Declare Variables
	Context context;
	LayoutInflater inflater;
    /**
     * Kept by reference, so changes to the caller's list show up on the next getCount and getView.
     */
    ArrayList<HashMap<String, String>> data;
	ImageLoader imageLoader;
	/**
	 * Overwritten by every getView call; it holds the last rendered row, not a selection.
	 */
	HashMap<String, String> resultp = new HashMap<>();
    private Typeface tf;

	public GridViewAdapter(Context context,
                           ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		this.data = arraylist;

		imageLoader = new ImageLoader(context);
        tf = Typeface.createFromAsset(this.context.getAssets(), "f105.ttf");
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, and getItemId always 0, so row data cannot be obtained through these
		// methods.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// Declare Variables
		TextView txtTitle;
		TextView txtChurl;
		TextView txtCatid;
		TextView txtChid;
		TextView txtPlayerid;
		ImageView imgChLogo;

		// convertView is ignored, and a new cell is inflated on each call.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.row_grid_icons, parent, false);
		resultp = data.get(position);

		txtTitle = (TextView) itemView.findViewById(R.id.text);
        txtChurl = (TextView) itemView.findViewById(R.id.churl);
        txtCatid = (TextView) itemView.findViewById(R.id.catid);
        txtChid = (TextView) itemView.findViewById(R.id.chid);
        txtPlayerid = (TextView) itemView.findViewById(R.id.playerid);
		imgChLogo = (ImageView) itemView.findViewById(R.id.image);

        txtTitle.setText(resultp.get(GridMainActivity.TXT_TITLE));
        txtTitle.setTypeface(tf);
		txtChurl.setText(resultp.get(GridMainActivity.TXT_CH_URL));
        txtCatid.setText(resultp.get(GridMainActivity.TXT_CAT_ID));
        txtPlayerid.setText(resultp.get(GridMainActivity.TXT_PLAYER_ID));
        txtChid.setText(resultp.get(GridMainActivity.TXT_CH_ID));
        imageLoader.DisplayImage(resultp.get(GridMainActivity.IMG_CH_LOGO),
                imgChLogo);

		return itemView;
	}
}
