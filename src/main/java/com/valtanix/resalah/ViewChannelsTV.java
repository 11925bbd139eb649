/*
 * Plays a channel stream from the URL in the launching intent in a VideoView, keeps the screen on
 * while the activity is started, and lets the viewer add or remove the channel from a favourites
 * list with key 0. onCreate reads the URL, title, category, channel id and favourites flag from
 * the extras, picks a background image by category and starts loading the stream while a progress
 * bar and the background are shown. The prepared, error and completion listeners toggle those two
 * views around playback. Favourites live in the "MyChannalPrefs2" shared preferences as a
 * comma-separated id string plus a count, which onKeyDown reads and rewrites in one commit.
 */
package com.valtanix.resalah;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressWarnings({ "deprecation", "unused" })
public class ViewChannelsTV extends Activity  {
	SharedPreferences sharedpreferences;
	public static final String ActivityType = "activityKey";
	private boolean bExist;
	public static final String MyPREFERENCES = "MyChannalPrefs2" ;
	// ChannelsIDS holds the favourite ids joined by commas, for example "3,7,12", and
	// ChannalNumber holds the count stored beside it.
	public static final String ChannalNumber = "numkey";
	public static final String ChannelID = "chidkey";
	public static final String ChannalName = "nameKey"; 
	public static final String ChannalURL = "urlKey";
	public static final String Category ="catKey";
	public static final String ChannelsIDS ="chsidskey";
	private VideoView videoview;
	private ProgressBar pBar;
	private ImageView imgView;
	private int ChID;
	private int nfave;
	private int CatID;
	String path;
	private String uri;
	String channelName;
	private WakeLock wakeLock;
	@Override 
	protected void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_semsem);
        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // Held while the screen is started so it stays on during playback; onStop releases it and
        // onRestart takes it again.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        wakeLock.acquire();
        // Defaults to 0 so that without the TAG_FAV extra key 0 adds the channel rather than
        // removing it.
        nfave=0;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			path = getIntent().getStringExtra("TXT_CH_URL");
			channelName = getIntent().getStringExtra("TXT_TITLE");
			CatID = extras.getInt("TXT_CAT_ID");
			ChID = extras.getInt("TXT_CH_ID");
			nfave = extras.getInt("TAG_FAV");
		}
		
		Log.e("SEMSEM", this.channelName);
		// uri holds a resource name in "@drawable/name" form that onPrepared resolves later;
		// category 1 and any unlisted category share the same background.
		switch (CatID) {
		case 1:
			uri = "@drawable/resalatvs_bg";
			break;
		case 2:
			uri = "@drawable/livetvs_bg";
			break;
		case 3:
			uri = "@drawable/alhedaya_bg";
			break;
		case 4:
			uri = "@drawable/radio_bg";
			break;
		case 5:
			uri = "@drawable/livecmas_bg";
			break;
		default:
			uri = "@drawable/resalatvs_bg";
		}
		imgView = (ImageView) findViewById(R.id.content_bg);
		imgView.setVisibility(View.VISIBLE);
		Log.e("SEMSEM", "SET VISIBLE");
		videoview = (VideoView) findViewById(R.id.VideoView);
		pBar = (ProgressBar) findViewById(R.id.progress_bar);
		pBar.setVisibility(View.VISIBLE);
		// A failure while parsing or setting the URI is only logged, and the activity carries on
		// with the views already shown.
		try {
			MediaController mediacontroller = new MediaController(this); 
			mediacontroller.setAnchorView(videoview);
			Uri video = Uri.parse(path);
			videoview.setMediaController(mediacontroller);
			videoview.setVideoURI(video);
		} catch (Exception e) {
			
				Log.e("Error", e.getMessage());
			
			
			e.printStackTrace();
		}
		videoview.requestFocus();
		videoview.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {				
				pBar.setVisibility(View.GONE);		
				
				// Category 3 keeps its background image visible during playback
				if(CatID==3) {
					// Resolves the "@drawable/name" string chosen in onCreate to its resource id
					// in this package.
					int imageResource = getResources().getIdentifier(uri, null, getPackageName());
					imgView = (ImageView) findViewById(R.id.content_bg);
					Drawable background = getResources().getDrawable(imageResource);
					imgView.setImageDrawable(background);
				}
				else
					imgView.setVisibility(View.GONE);
				videoview.start();
			}
		});
		videoview.setOnErrorListener(new OnErrorListener() {	        
	        @Override
	        public boolean onError(MediaPlayer mp, int what, int extra)
	        {		
	        	Log.e("Error", "Error playing video");
	            // Shows the progress bar and background again and calls resume, which reloads the
	            // stream; returning true marks the error handled, so the completion listener is
	            // not called for it.
	            pBar.setVisibility(View.VISIBLE);
	            imgView.setVisibility(View.VISIBLE);
	            videoview.resume();
	            
	            return true;
	        }
	    });
		videoview.setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Shows the background again once the stream ends, covering the last frame.
				imgView.setVisibility(View.VISIBLE);
				
			}
		});	
    }
	
	
	@Override
    protected void onStop() 
    {
        super.onStop();
        // Pairs with the acquire in onCreate and onRestart, so the lock is held only while the
        // activity is started.
        wakeLock.release();
    }
	@Override
    protected void onRestart() 
    {
        super.onRestart();
        wakeLock.acquire();
    }
	@Override
    protected void onDestroy() 
    {
        // After onStop the lock is normally already released, so isHeld keeps this from releasing
        // it a second time.
        if (wakeLock != null && wakeLock.isHeld()) 
        {
            wakeLock.release();
            wakeLock = null;
        }

        finish();
        super.onDestroy();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnflag = true;
		bExist = false;
		switch (keyCode) {
		// Key 0 adds the channel to the favourites, or removes it when opened from the favourites
		case KeyEvent.KEYCODE_0: {
			SharedPreferences prefs = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
			int nChCount = prefs.getInt(ChannalNumber, 0);
			String Channels = prefs.getString(ChannelsIDS, null);
			Editor editor2 = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
			// A missing or empty stored string yields no ids, so both loops below are skipped and
			// bExist stays false.
			String[] arr1 = (Channels != null && Channels.length() > 0) ? Channels.split(",") : new String[0];
			for (int i=0;i<arr1.length;i++) {
			int ArrayEl = Integer.valueOf(arr1[i]);
			if(ArrayEl == ChID) {
				bExist = true;
			}
			
			}
			
			// Remove branch: rebuilds the string from every id except ChID, for example "3,7,12"
			// with ChID 7 becomes "3,12" with count 2.
			if(nfave==1) {
				
				Channels = "";
				for (int i=0;i<arr1.length;i++) {
				int ArrayEl = Integer.valueOf(arr1[i]);
				if(ArrayEl != ChID) {
					if(Channels == "") {
						Channels = arr1[i];
					}
					else {
						Channels = Channels+","+arr1[i];
					}
					
				}
				}
				if (Channels.length() > 0 && Channels.charAt(0)==','){
					Channels = Channels.substring(1); 
				}
				editor2.putString(ChannelsIDS, Channels);
				
				// The count drops by one only when ChID was in the list.
				editor2.putInt(ChannalNumber, bExist ? arr1.length-1 : arr1.length);
				editor2.commit();
				Toast.makeText(this,"تم حذف القناة من المفضلة", Toast.LENGTH_LONG).show();
			}
			else {
				// Add branch: appends ChID to the stored string, for example "3,12" with ChID 7
				// becomes "3,12,7" and the count rises by one.
				if(bExist) {
				Toast.makeText(this,"هذه القناة موجودة بالمفضلة", Toast.LENGTH_LONG).show();
				}
				else {
				
				if (Channels!=null) {
					Channels = Channels+ ","+String.valueOf(ChID);		
				
				}
				else{
				Channels = String.valueOf(ChID);
				}
				// Strips the leading comma left when the stored string was empty, so "" plus ",7"
				// is saved as "7".
				if (Channels.charAt(0)==','){
					Channels = Channels.substring(1); 
				}
				// ChannelID keeps only the most recently added id, separate from the full list.
				editor2.putInt(ChannelID, ChID);
				editor2.putString(ChannelsIDS, Channels);			
				editor2.putInt(ChannalNumber, nChCount+1);
				editor2.commit();
				Toast.makeText(this,"تمت اضافة القناة للمفضلة", Toast.LENGTH_LONG).show(); }
			}
			
			break;
		}
		default: {
			// Every other key goes to the default handling, whose result is returned.
			returnflag = super.onKeyDown(keyCode, event);
		}
		}
		return returnflag;
	}
	
}
