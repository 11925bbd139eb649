/*
 * Plays one stream through a Vitamio VideoView, taking the URL, title, category id, channel id and
 * a favourites flag from the launching intent. From onCreate until buffering ends, a progress bar
 * and a background image are visible. onInfo then hides the bar and either hides the image or, for
 * category 3, swaps in that category's drawable. A full wake lock is taken in onCreate, released
 * in onStop and taken again in onRestart. Pressing the 0 key adds the channel to the favourites,
 * or removes it from them; the favourites are kept in SharedPreferences as a comma-separated id
 * list with a separate count.
 */
package com.valtanix.resalah;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class LiveStreamingActivity extends Activity implements MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener  {

	private String path;
	private VideoView mVideoView;
    private ImageView imgView;
	private Uri uri;
	private ProgressBar pBar;
	private PowerManager.WakeLock wakeLock;
	private int ChID;
	public static final String MyPREFERENCES = "MyChannalPrefs2";
	public static final String ChannalName = "nameKey";
	public static final String ChannalNumber = "numkey";
	public static final String ChannalURL = "urlKey";
	public static final String ChannelID = "chidkey";
	public static final String ActivityType = "activityKey";
	public static final String ChannelsIDS = "chsidskey";
    public static final String Category = "catKey";
	/**
	 * Recomputed on each 0 key press: true when ChID already appears in the stored id list.
	 */
	private boolean bExist;
	SharedPreferences sharedpreferences;
	/**
	 * Taken from TAG_FAV; the value 1 makes the 0 key remove the channel, and any other value
	 * makes it add the channel.
	 */
	private int nfave;
	private String channelName;
	private int CatID;
	private String strUri;

	@Override
	public void onCreate(Bundle icicle) {
	super.onCreate(icicle);
	Vitamio.isInitialized(getApplicationContext());
	setContentView(R.layout.videobuffer);
	PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
	// Keeps the screen on during playback and is acquired before anything else happens in
	// onCreate; it is released in onStop and taken again in onRestart.
	wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
	wakeLock.acquire();

        Bundle extras = getIntent().getExtras();
		nfave=0;
		bExist=false;
		if (extras != null) {
			path = getIntent().getStringExtra("TXT_CH_URL");
			channelName= getIntent().getStringExtra("TXT_TITLE");
            // getInt returns 0 for a missing key, so an intent without TXT_CAT_ID gets the default
            // background below.
            CatID = extras.getInt("TXT_CAT_ID");
			ChID=extras.getInt("TXT_CH_ID");
			// Without TAG_FAV, nfave stays 0, so the 0 key adds rather than removes.
			nfave=extras.getInt("TAG_FAV");
		}


     Log.d("SEMSEM", String.valueOf(CatID));
    // Background image shown for the category while buffering
    switch (CatID) {
          case 1:  strUri= "@drawable/resalatvs_bg"; break;
          case 2:  strUri= "@drawable/livetvs_bg"; break;
          case 3:  strUri= "@drawable/alhedaya_bg"; break;
          case 4:  strUri= "@drawable/radio_bg"; break;
          case 5:  strUri= "@drawable/livecmas_bg"; break;
        default: strUri="@drawable/resalatvs_bg";  break;
  }
     Log.d("SEMSEM", strUri);

       imgView = (ImageView) findViewById(R.id.content_bg);
       imgView.setVisibility(View.VISIBLE);
  	  Log.e(
    "SEMSEM",
    "SET VISIBLE"
      );
       mVideoView = (VideoView) findViewById(R.id.buffer);
       pBar = (ProgressBar) findViewById(R.id.progress_bar);
       pBar.setVisibility(View.VISIBLE);

       // Only an empty string stops here. Returning leaves the video view without a URI, while the
       // progress bar and the wake lock stay as they were set above.
       if ("".equals(path)) {
           // Tell the user to provide a media file URL.
           Toast
                   .makeText(
                           LiveStreamingActivity.this,
                           "Please edit VideoBuffer Activity, and set path"
                                   + " variable to your media file URL/path",
                           Toast.LENGTH_LONG).show();

           return;
       }

        uri = Uri.parse(path);
        mVideoView.setVideoURI(uri);
        mVideoView.setMediaController(new MediaController(this));
           mVideoView.requestFocus();
           mVideoView.setOnInfoListener(this);
           mVideoView.setOnBufferingUpdateListener(this);
           // Runs once the stream is opened; the speed, buffer size and quality are set on the
           // MediaPlayer passed to this callback.
           mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			        @Override
			        public void onPrepared(MediaPlayer mediaPlayer) {
				            mediaPlayer.setPlaybackSpeed(1.0f);
				            mediaPlayer.setBufferSize(500);
						    mediaPlayer.setVideoQuality(MediaPlayer.VIDEOQUALITY_LOW);
				            mVideoView.requestFocus();
			        }
		       });
    }


    /**
     * Always returns true, marking every info event as handled; events other than buffering start
     * and buffering end change nothing.
     */
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
	          switch (what) {
	          case MediaPlayer.MEDIA_INFO_BUFFERING_START:
		             if (mVideoView.isPlaying()) {
			                mVideoView.pause();
		             }
		             break;
	          case MediaPlayer.MEDIA_INFO_BUFFERING_END:
		             // pBar is made visible only in onCreate, so after it is hidden here, later
		             // buffering pauses show no progress bar.
		             mVideoView.start();
		             pBar.setVisibility(View.GONE);
                     // Category 3 keeps its background image visible during playback
                     if (CatID == 3) {
                            // The name held in strUri is resolved at runtime; for category 3 it
                            // gives the alhedaya_bg drawable, which replaces the layout's image.
                            int imageResource = getResources().
                           getIdentifier(strUri, null, getPackageName());
                           imgView = (ImageView) findViewById(R.id.content_bg);
                           Drawable background = getResources().getDrawable(imageResource);
                           imgView.setImageDrawable(background);
                     }else{
                     imgView.setVisibility(View.GONE);
                     }
		             break;
	          }
	return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	protected void onStop() {
		super.onStop();
		// WakeLock is reference-counted by default, so each release here is matched by one
		// acquire, from onCreate or from onRestart.
		wakeLock.release();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		wakeLock.acquire();
	}
	
	
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the 0 key; every other key goes to the default handling.
		boolean result = true;
		bExist=false;

		switch(keyCode)
		{
		case KeyEvent.KEYCODE_0:
            // The 0 key adds the current channel to the favourites, or removes it when opened from the favourites
            SharedPreferences settings_Store = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            // The count is kept apart from the id list; removal lowers it only when ChID was in
            // the list.
            int _nChannelCount = settings_Store.getInt(ChannalNumber, 0);
            // Null when no favourite has ever been saved, and an empty string once every id has
            // been removed.
            String MyChannelIDS = settings_Store.getString(ChannelsIDS, null);
            SharedPreferences.Editor editor= getSharedPreferences(MyPREFERENCES,Context.MODE_PRIVATE).edit();

            if (MyChannelIDS != null && !MyChannelIDS.isEmpty()) {
                String[] arrstr=MyChannelIDS.split(",");

                for(int i=0;i<arrstr.length;i++){
                    if (Integer.valueOf(arrstr[i])==ChID) {
                        bExist=true;
                    }
                }
            }
            // Removal rebuilds the list without ChID. Example: with 4,7,9 stored and ChID 7, the
            // list becomes 4,9 and the count 2; with ChID 5 the list stays 4,7,9 and the count is
            // set to its length, 3.
            if (nfave==1){
                String[] splititm=(MyChannelIDS != null && !MyChannelIDS.isEmpty()) ? MyChannelIDS.split(",") : new String[0];
                MyChannelIDS="";
                for(int i=0;i<splititm.length;i++){
                    if (Integer.valueOf(splititm[i])!=ChID) {
                        // The reference comparison holds because MyChannelIDS was just set to the
                        // literal "" and string literals are interned, so it is true until the
                        // first kept id is assigned.
                        if (MyChannelIDS==""){
                            MyChannelIDS=splititm[i];
                        }
                        else{
                            MyChannelIDS= MyChannelIDS+","+splititm[i];
                        }

                    }
                }
                if (!MyChannelIDS.isEmpty() && MyChannelIDS.charAt(0)==',')
                {

                    MyChannelIDS = MyChannelIDS.substring(1);

                }
                editor.putString(ChannelsIDS, MyChannelIDS);
                editor.putInt(ChannalNumber, bExist ? splititm.length-1 : splititm.length);
                editor.commit();
                Toast.makeText(this, "تم حذف القناة من المفضلة", Toast.LENGTH_LONG).show();
            }else{
                if (bExist==true){
                    Toast.makeText(this, "هذه القناة موجودة بالمفضلة", Toast.LENGTH_LONG).show();
                }else{
                    // A list emptied by an earlier removal is "" rather than null, which gives a
                    // leading comma, as in ",12"; the check below strips it to "12".
                    if (MyChannelIDS!=null){
                        MyChannelIDS= MyChannelIDS+","+String.valueOf(ChID);
                    }
                    else{
                        MyChannelIDS= String.valueOf(ChID);
                    }
                    if (MyChannelIDS.charAt(0)==',' ){

                        MyChannelIDS = MyChannelIDS.substring(1);

                    }
                    // Store the updated preferences
                    editor.putInt(ChannelID, ChID);
                    editor.putString(ChannelsIDS, MyChannelIDS);
                    // The count is increased from its stored value here, while the removal path
                    // sets it from the list length.
                    _nChannelCount+=1;
                    editor.putInt(ChannalNumber, _nChannelCount);
                    editor.commit();
                    Toast.makeText(this, "تمت اضافة القناة للمفضلة", Toast.LENGTH_LONG).show();

                }
            }
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}


}
