/*
 * Shows one channel's stream full screen and lets the user add it to or remove it from a
 * favourites list with the 0 key. onCreate reads the URL, category, channel id and favourite flag
 * from the launching intent. It shows a category background image and a progress dialog, then
 * loads a small HTML page whose full-size iframe points at that URL. When a page finishes loading,
 * the WebView client dismisses the dialog and hides the background. Favourites are stored in
 * private shared preferences as a comma-joined id string plus a count. The pause, resume and
 * destroy callbacks pass the activity lifecycle on to the WebView.
 */
package com.valtanix.resalah;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class ViewResalahNetworkActivity extends Activity {
	
	private int VideoID =0;
	private String ChannelName = "";
	private String path;
	private ProgressDialog pDialog;
	private WebView wv;
	private ImageView imgView;
	private String uri;
	private int ChID;
	private int CatID;
	// When the intent sets this to 1, the 0 key removes the channel from favourites; any other
	// value makes the key add it.
	private int nfave;
	SharedPreferences sharedpreferences;
	// Name of the preferences file; the key constants below name entries inside it.
	public static final String MyPREFERENCES = "MyChannalPrefs2";
	public static final String ChannelID = "chidkey";
	// Key for the favourites string of comma-joined channel ids, for example "3,7,12".
	public static final String ChannelsIDS = "chsidskey";
	public static final String ChannalNumber = "numkey";
	public static final String ChannalURL = "urlKey";
	public static final String ChannalName = "nameKey";
	public static final String Category = "catKey";
	public static final String ActivityType = "activityKey";
	
		

	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.activity_youtube_html);
	  nfave = 0;
	  // Without extras, path stays null and CatID stays 0, so the default background is chosen
	  // below.
	  Bundle bundle = this.getIntent().getExtras();
	  if (bundle != null)
		  
	  {
		  path =  this.getIntent().getStringExtra("TXT_CH_URL");
		  CatID =  bundle.getInt("TXT_CAT_ID");
		  ChID =  bundle.getInt("TXT_CH_ID");
		  nfave = bundle.getInt("TAG_FAV");
	  }
	  
	  
	  
	  //
	  // SWITCH CASES ON VIEW BACKGROUND
	  //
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
	  //
	  //
	  int imageResource = getResources().getIdentifier(uri, null, getPackageName()); 
	  imgView = (ImageView) findViewById(R.id.content_bg);
	  Drawable background = getResources().getDrawable(imageResource);
	  imgView.setImageDrawable(background);
	  // The background covers the WebView until the first page finishes loading, when
	  // onPageFinished hides it.
	  imgView.setVisibility(View.VISIBLE);
	  Log.e("SEMSEM", "SET VISIBLE");
	  
	//
      pDialog = new ProgressDialog(this);
      pDialog.setTitle(ChannelName);
      pDialog.setMessage(getString(R.string.Loading_Data));
      pDialog.setIndeterminate(false);
      pDialog.setCancelable(true);
	  pDialog.show();
	//
	  
	  wv = (WebView) findViewById(R.id.webView);
	   
	  wv.setWebViewClient(new WebViewClient() {
	    
	   @Override
	   public boolean shouldOverrideUrlLoading(WebView view, String url) {
	     // Returning false keeps every link inside this WebView instead of handing it to another
	     // app.
	     return false;
	   }
	   @Override
	   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    Toast.makeText(ViewResalahNetworkActivity.this, description, Toast.LENGTH_SHORT).show();
	   }
	   @Override
	   public void onPageStarted(WebView view, String url, Bitmap favicon) {
          // The dialog is shown again at the start of each page load, so it also appears on later
          // navigations.
          pDialog.show();
       }

       @Override
       public void onPageFinished(WebView view, String url) {
          pDialog.dismiss();
          imgView.setVisibility(View.GONE);
          wv.getUrl();

         }
	  });
	  // A scale of 1 together with overview mode and a wide viewport zooms the page out to fit the
	  // screen width.
	  wv.setInitialScale(1);
      wv.getSettings().setLoadWithOverviewMode(true);
      wv.getSettings().setUseWideViewPort(true);
      wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
      wv.setScrollbarFadingEnabled(false);
      wv.clearCache(true);
      wv.clearHistory();
      wv.getSettings().setJavaScriptEnabled(true);
      wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      wv.getSettings().setLoadWithOverviewMode(true);
      wv.getSettings().setUseWideViewPort(true);


	      // The passed URL becomes the iframe source, and the CSS stretches the iframe to fill the
	      // black page.
	      String playVideo = "<html><head><meta name = \"viewport\" content = \"width = device-width, height = device-height\" /><style>iframe { background: #000000; width: 100%; height: 100%;}</style></head><body bgcolor=\"#000000\"><center><iframe id=\"UstreamIframe\"   width=\"100%\" height=\"100%\" src=\"" + path + "\" frameborder=\"0\" allowfullscreen webkitallowfullscreen allowtransparency=\"true\"><center></body></html>";
	    wv.setWebChromeClient(new WebChromeClient() {
	    });
	    
	   // With a null base URL, the markup string itself becomes the loaded document.
	   wv.loadDataWithBaseURL(null,playVideo, "text/html","utf-8", null);
	   
	   
	  }

	@Override
	protected void onPause() {
		
		super.onPause();
		wv.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		wv.onResume();
	}
	
	@Override
    protected void onStop() { 
        super.onStop();
     
    }
	
	@Override
    protected void onDestroy() { 
		// The dialog is dismissed before the WebView is destroyed, so no dialog window stays
		// attached to the finished activity.
		pDialog.dismiss();
		wv.destroy();
		finish();
        super.onDestroy();
    }
	
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Stays true for the 0 key, which marks the event as consumed; other keys take the
		  // default result.
		  boolean flag = true;
		    switch (keyCode) {
		    case KeyEvent.KEYCODE_0:

		    	SharedPreferences prefs = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
	    		// Both values default to 0 and null when no favourite has been saved yet.
	    		int nChCount = prefs.getInt(ChannalNumber, 0);
	    		String Channels = prefs.getString(ChannelsIDS, null);
	    		boolean bExist = false;
	    		// A single editor serves both the add branch and the remove branch; nothing is
	    		// written until commit.
	    		Editor editor = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();

	    		// Check if the current channel is already exist
	    		
	    		// A list saved as an empty string, once the last favourite is removed, has no
	    		// entries.
	    		if (Channels != null && !Channels.isEmpty()) {
	    			String[] arr1 = Channels.split(",");
	    			for (int i = 0; i < arr1.length; i++) {
	    				// The list is only ever written here as comma-joined ids, so each piece
	    				// parses.
	    				if (Integer.valueOf(arr1[i])== ChID ) bExist = true;
	    			}
	    		}
	    		
	    		
	    		if (nfave != 1){
	    			if (bExist){
	    				Toast.makeText(this,  "\u0647\u0630\u0647 \u0627\u0644\u0642\u0646\u0627\u0629 \u0645\u0648\u062c\u0648\u062f\u0629 \u0628\u0627\u0644\u0645\u0641\u0636\u0644\u0629", Toast.LENGTH_LONG).show();
	    			}
	    			else {
	    			
	    			// Example: a stored "3,7" with ChID 9 becomes "3,7,9", and the count goes from
	    			// 2 to 3.
	    			if (Channels !=null) Channels = Channels + "," +String.valueOf(ChID) ;
	    			else Channels = String.valueOf(ChID) ;
	    			// After the last favourite is removed the stored string is empty, so appending
	    			// gives ",9"; this strips it to "9".
	    			if (Channels.charAt(0) == ',') Channels = Channels.substring(1);
	    			
	    			
	    			// Records the most recently added channel id under its own key.
	    			editor.putInt(ChannelID, ChID);
	    			editor.putString(ChannelsIDS, Channels);
		    		editor.putInt(ChannalNumber, nChCount+1);
		    		editor.commit();
	    			Toast.makeText(this,  "\u062a\u0645\u062a \u0627\u0636\u0627\u0641\u0629 \u0627\u0644\u0642\u0646\u0627\u0629 \u0644\u0644\u0645\u0641\u0636\u0644\u0629", Toast.LENGTH_LONG).show();
	    		}
	    	}
	    	else{
	    		
	    		int i;
	    		// A missing or empty list gives no entries.
	    		String[] arr = (Channels != null && !Channels.isEmpty()) ? Channels.split(",") : new String[0];
	    		Channels="";
	    		for (i = 0; i < arr.length; i++) {
	    			if (Integer.valueOf(arr[i]) != ChID ) 
	    			{
	    				if (Channels == "") Channels = arr[i];
	    				else Channels = Channels + "," + arr[i];
	    			}
	    			
	    		}
	    		if (Channels.length() > 0 && Channels.charAt(0) == ',') Channels = Channels.substring(1);
	    		editor.putString(ChannelsIDS, Channels);
	    		// The count drops by one only when ChID was in the list.
	    		editor.putInt(ChannalNumber,  bExist ? arr.length - 1 : arr.length);
	    		editor.commit();
	    		Toast.makeText(this,  "\u062a\u0645 \u062d\u0630\u0641 \u0627\u0644\u0642\u0646\u0627\u0629 \u0645\u0646 \u0627\u0644\u0645\u0641\u0636\u0644\u0629", Toast.LENGTH_LONG).show();
	    		
	    	}
		    	
	  	        break;
		    	
		    default:
		        // Keys other than 0, such as back, go to the Activity default handling.
		        flag = super.onKeyDown(keyCode, event);
		    break;
		    }
		return flag;
		  }
	

}
