/*
 * Binds parallel lists of titles, video ids and thumbnail bitmaps into rows of a list view, one
 * row per position. The row count comes from the video list, and each other list is read at the
 * same index. getView reuses recycled rows through a ViewHolder kept in the row's tag and applies
 * a font loaded from the app's assets.
 */
package com.valtanix.resalah;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class YouTubeAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    ArrayList<String> mVideo = new ArrayList<String>();
    ArrayList<String> mVideoID = new ArrayList<String>();
    ArrayList<String> mTitle = new ArrayList<String>();
    ArrayList<Bitmap> mThumb = new ArrayList<Bitmap>();

	Intent intent;
	
	
	
    /**
     * YouTubeAdapter constructor
     * 
     * @param context
     * @param video
     */
    public YouTubeAdapter(Context context, ArrayList<String> video,
            ArrayList title, ArrayList thumb, ArrayList videoID) {
        mContext = context;
        mVideo = video;
        mTitle = title;
        mVideoID = videoID;
        mThumb = thumb;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     // READ FONTS
        assetManager = context.getAssets();
    }

    @Override
    public int getCount() {
        // Only the video list sets the count, so the title, id and thumbnail lists each need an
        // entry at every position, or get throws.
        return mVideo.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than any row data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private AssetManager assetManager;
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The typeface is created from the asset file on every getView call.
        Typeface tf = Typeface.createFromAsset(assetManager,"f105.ttf");
        
        // Rows are inflated only when none is recycled; the holder stored in the tag saves
        // repeated findViewById lookups on reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.vid = (TextView) convertView.findViewById(R.id.videoID);
            holder.iv = (ImageView) convertView.findViewById(R.id.imgIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        
        holder.tv.setText(mTitle.get(position));
        holder.tv.setTypeface(tf);
        holder.vid.setText(mVideoID.get(position));        
        holder.iv.setImageBitmap(mThumb.get(position));
    
        
        return convertView;
    }

    /**
     * Holder
     * 
     * 
     */
    static class ViewHolder {
        ImageView iv;
        TextView tv;
        TextView vid;
      
    }
}
