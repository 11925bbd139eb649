/*
 * Lists device videos from the external media store that match the category passed in the
 * launching intent, and opens the chosen one in ViewVideo. onCreate reads the category, then
 * init_phone_video_grid queries the store and keeps the cursor and its row count in fields that
 * both the adapter and the click listener read. The adapter builds each row from the cursor row at
 * the same position, and fetches a micro thumbnail through a second query on the display name. A
 * click moves the same shared cursor to the clicked position and passes that row's file path on as
 * the "videofilename" extra.
 */
package com.valtanix.resalah;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class VideoStoredInSDCard extends Activity {
	private int video_column_index;
    private Cursor videocursor;
    private int CatID;
    private Typeface tf;
    int count;
    ListView videolist;
    String[] thumbColumns = { MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stored_videos);
        tf = Typeface.createFromAsset(getAssets(), "f105.ttf");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// With no extras CatID keeps its default 0, so the first pattern below is used.
			CatID = extras.getInt("TAG_CATEGORY_ID");
		}
        init_phone_video_grid();
        
        
    }
    /**
     * The clicked list position is used directly as the cursor row, so list rows and cursor rows
     * must stay in the same order; this holds because getView also reads cursor row n for list
     * position n.
     */
    private AdapterView.OnItemClickListener videogridlistener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View v, int position, long id) {
        	System.gc();
            video_column_index = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            videocursor.moveToPosition(position);
            String filename = videocursor.getString(video_column_index);
            Intent intent = new Intent(VideoStoredInSDCard.this, ViewVideo.class);
            intent.putExtra("videofilename", filename);
            startActivity(intent);
        }
    };    
    private void init_phone_video_grid() {
    	String[] selectionArgs = null;
    			// Maps the category to a LIKE pattern on the file path: 0 matches any path
    			// containing "01Quran" and 1 any path containing "02Inshad", so a file under a
    			// folder named 01Quran falls in category 0.
    			switch(CatID) {
				case 0:
					selectionArgs = new String[] {"%01Quran%"};
					break;
				case 1:          
					selectionArgs = new String[] {"%02Inshad%"};
					break;
			    default:
			        break;
    			}
    	System.gc();
        String[] proj = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE };
        // managedQuery ties the cursor's lifetime to this activity; the sort order is null, so
        // rows come in the provider's default order.
        videocursor = managedQuery( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Video.Media.DATA + " like ? ", selectionArgs, null);
        // The count is cached here and returned by getCount, so the list length reflects the query
        // made at creation time.
        count = videocursor.getCount();
        if(count==0)
        {	
        	Toast.makeText(this,"الرجاء طلب نظام IPTV الخاص بشركة المثال", Toast.LENGTH_LONG).show();
        }
        videolist = (ListView) findViewById(R.id.PhoneVideoList);
        videolist.setAdapter(new VideoAdapter(getApplicationContext()));
        videolist.setOnItemClickListener(videogridlistener);
    }
    static class ViewHolder
    {
      TextView txtTitle;
      ImageView thumbImage;
    }
    public class VideoAdapter extends BaseAdapter { 
        private Context vContext;       
        public VideoAdapter(Context c) { 
            vContext = c; 
        } 
        /**
         * Reads the count field that init_phone_video_grid sets, so that method must run before
         * this adapter is attached.
         */
        public int getCount() { 
             return count; 
        } 
        /**
         * Item and id are just the position; the real data is read from the shared cursor in
         * getView and in the click listener.
         */
        public Object getItem(int position) { 
             return position; 
        } 
        public long getItemId(int position) { 
             return position; 
        } 
        public View getView(int position, View convertView, ViewGroup parent) {
            System.gc();
            
        	View view = null;
    		ViewHolder holder = null;  		
    		 		
    		if (view == null)
    		{						
    			view = LayoutInflater.from(vContext).inflate(R.layout.listitem, parent, false);      			
    			holder = new ViewHolder();
    			holder.txtTitle = (TextView) view.findViewById(R.id.txtTitle);
    		    holder.thumbImage = (ImageView) view.findViewById(R.id.imgIcon);    	       
    		    
    		    // Repositions the shared cursor before each read, since the click listener also
    		    // moves it and neither can rely on an earlier position.
    		    video_column_index = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
    	        videocursor.moveToPosition(position);
    	        String displayName = videocursor.getString(video_column_index);    		    
    	        video_column_index = videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
    	        videocursor.moveToPosition(position);
    		    // Title is the file name without its extension
    		    holder.txtTitle.setText(displayName.substring(0, displayName.length()-4));
    		    holder.txtTitle.setTypeface(tf);
    		    String[] videoProjection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
    	    	MediaStore.Video.Media.DATA };

            	// Looks up the video's _ID by matching the display name and takes the first row,
            	// so when two files share a name both rows show the first one's thumbnail.
            	Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, MediaStore.Video.Media.DISPLAY_NAME+"=?", new String[] {
            			displayName }, null);
    		    cursor.moveToFirst();
            	long videoId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            	
            	ContentResolver crThumb = getContentResolver();
            	BitmapFactory.Options options = new BitmapFactory.Options();
            	
            	// A sample size of 1 decodes the thumbnail without downscaling.
            	options.inSampleSize = 1;
             	// MICRO_KIND asks the media store for its smallest stored thumbnail of the video.
             	Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(crThumb, videoId, MediaStore.Video.Thumbnails.MICRO_KIND, options);
             	holder.thumbImage.setImageBitmap(curThumb);
    		}
    		
    		return view;      	
	    			      	
        }
    }
    

    
}
