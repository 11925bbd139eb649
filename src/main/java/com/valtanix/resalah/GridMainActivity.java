/*
 * Shows the app's start screen as a grid of menu tiles built from two resource arrays, one of
 * drawable ids and one of titles, and routes each tap by its position. Positions 0 to 6 open
 * GridIconsActivity with the position as TAG_CATEGORY_ID and a title string, 7 opens
 * ActivityYoutubeLibrary, and 8 asks for search text in a dialog before opening GridIconsActivity.
 * Every tile except 6 and 8 first calls isOnline and shows a toast instead of navigating when no
 * network is active. getData is static and works only from the Resources it is given, so what each
 * switch case opens depends on the order of entries in those arrays.
 */
package com.valtanix.resalah;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GridMainActivity extends Activity  {

	/**
	 * These preference names and keys match the ones in the players, so all of them address the
	 * same favourites entries.
	 */
	public static final String MyPREFERENCES = "MyChannalPrefs2";
	/**
	 * Keys inside that preferences file: LiveStreamingActivity stores the comma-separated
	 * favourite ids under ChannelsIDS, their count under ChannalNumber and the last added id under
	 * ChannelID.
	 */
	public static final String ChannalName = "nameKey";
	public static final String ChannalNumber = "numkey";
	public static final String ChannalURL = "urlKey";
	public static final String ChannelID = "chidkey";
	public static final String ActivityType = "activityKey";
	public static final String ChannelsIDS = "chsidskey";
    public static final String Category = "catKey";
	private GridView gridView;
	private GridViewAdapter iconGridAdapter;
	private GridViewAdapterMain mainGridAdapter ;
    private com.android.volley.toolbox.ImageLoader imageLoader;
	ProgressDialog mProgressDialog;
	/**
	 * Map keys for one grid row; GridViewAdapter reads each row's title, stream URL, category id,
	 * channel id, player id and logo value under these names.
	 */
	static String TXT_TITLE = "TXT_TITLE";
    static String TXT_CAT_ID = "TXT_CAT_ID";
    static String TXT_CH_ID = "TXT_CH_ID";
    static String TXT_CH_URL = "TXT_CH_URL";
    static String IMG_CH_LOGO = "IMG_CH_LOGO";
    static String TXT_PLAYER_ID = "TXT_PLAYER_ID";
	private ProgressDialog pDialog;
	private NetworkImageView imageView;
	private int CatID;
    private String CatName;
    ArrayList<HashMap<String, String>> arraylist;
    JSONArray jsonarray;
    JSONObject jsonobject;
	private int ChID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_grid);

        // This default holds only when the intent has no extras at all; when extras exist but lack
        // the key, getInt gives 0 instead.
        CatID=-1;
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            CatID= extras.getInt("TAG_CATEGORY_ID");
            CatName= getIntent().getStringExtra("TAG_CATEGORY_NAME");

        }
		gridView = (GridView) findViewById(R.id.gridView);
        // Tile order comes from R.array.image_main_ids and R.array.image_main_chs, and the switch
        // below treats position 0 as the first entry of both, so reordering either array changes
        // which screen a tile opens.
        mainGridAdapter = new GridViewAdapterMain(this, R.layout.row_grid,
                getData(getResources(), R.array.image_main_ids, R.array.image_main_chs));
		gridView.setAdapter(mainGridAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    final int position, long id) {

                // Routing uses only the tapped position, and id is ignored. Example: tapping the
                // fourth tile (position 3) while online starts GridIconsActivity with
                // TAG_CATEGORY_ID 3 and the Islamic_Radio title; offline it shows the
                // str_Check_Internet toast and stays on this screen.
                switch (position) {
                    case 0:
                        // Connectivity is checked at tap time, so a tile works again as soon as a
                        // network appears, without reloading the grid.
                        if (isOnline()) {
                        // Send intent to GridIconsActivity
                        Intent i = new Intent(GridMainActivity.this, GridIconsActivity.class);
                        // Pass category index
                        i.putExtra("TAG_CATEGORY_ID",position);
                        // The next screen receives the title as text, already resolved from this
                        // activity's string resources.
                        i.putExtra("TAG_CATEGORY_NAME",getString(R.string.Resalat_Al_Islam));
                        startActivity(i);
                        }else {
                            Toast.makeText(getApplicationContext(), getString(R.string.str_Check_Internet),
                                    Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case 1:
                        if (isOnline()) {
                        // Send intent to GridIconsActivity
                        Intent i2 = new Intent(GridMainActivity.this, GridIconsActivity.class);
                        // Pass category index
                            i2.putExtra("TAG_CATEGORY_ID",position);
                            i2.putExtra("TAG_CATEGORY_NAME",getString(R.string.Purposeful_Channels));
                        startActivity(i2);
                        }else {
                            Toast.makeText(getApplicationContext(), getString(R.string.str_Check_Internet),
                                    Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case 2:
                        if (isOnline()) {
                        // Send intent to GridIconsActivity
                        Intent i3 = new Intent(GridMainActivity.this, GridIconsActivity.class);
                        // Pass category index
                            i3.putExtra("TAG_CATEGORY_ID",position);
                            i3.putExtra("TAG_CATEGORY_NAME",getString(R.string.Quran_Hidayah));
                        startActivity(i3);
                        }else {
                            Toast.makeText(getApplicationContext(), getString(R.string.str_Check_Internet),
                                    Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case 3:
                        if (isOnline()) {
                        // Send intent to GridIconsActivity
                        Intent i4 = new Intent(GridMainActivity.this, GridIconsActivity.class);
                        // Pass category index
                            i4.putExtra("TAG_CATEGORY_ID",position);
                            i4.putExtra("TAG_CATEGORY_NAME",getString(R.string.Islamic_Radio));
                        startActivity(i4);
                        }else {
                            Toast.makeText(getApplicationContext(), getString(R.string.str_Check_Internet),
                                    Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case 4:
                        if (isOnline()) {
                        // Send intent to GridIconsActivity
                        Intent i5 = new Intent(GridMainActivity.this, GridIconsActivity.class);
                        // Pass category index
                            i5.putExtra("TAG_CATEGORY_ID",position);
                            i5.putExtra("TAG_CATEGORY_NAME",getString(R.string.CCTV));
                        startActivity(i5);
                        }else {
                            Toast.makeText(getApplicationContext(), getString(R.string.str_Check_Internet),
                                    Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case 5:
                        if (isOnline()) {
                        // Send intent to GridIconsActivity
                        Intent i6 = new Intent(GridMainActivity.this, GridIconsActivity.class);
                        i6.putExtra("TAG_CATEGORY_ID",position);
                           i6.putExtra("TAG_CATEGORY_NAME",getString(R.string.Favourties));
                        startActivity(i6);
                        }else {
                            Toast.makeText(getApplicationContext(), getString(R.string.str_Check_Internet),
                                    Toast.LENGTH_SHORT).show();

                        }
                        break;
                    // Video_Library is opened without calling isOnline and uses the same
                    // GridIconsActivity with category id 6.
                    case 6:
                        // Send intent to GridIconsActivity (no connection check)
                        Intent i7 = new Intent(GridMainActivity.this, GridIconsActivity.class);
                        // Pass category index
                        i7.putExtra("TAG_CATEGORY_ID",position);
                        i7.putExtra("TAG_CATEGORY_NAME",getString(R.string.Video_Library));
                        startActivity(i7);
                        break;
                    case 7:
                        // Position 7 goes to a different screen but still passes the position and
                        // a title under the same extra names.
                        if (isOnline()) {
                        // Send intent to ActivityYoutubeLibrary
                        Intent i8 = new Intent(GridMainActivity.this, ActivityYoutubeLibrary.class);
                        // Pass category index
                        i8.putExtra("TAG_CATEGORY_ID",position);
                        i8.putExtra("TAG_CATEGORY_NAME",getString(R.string.Youtube_Library));
                        startActivity(i8);
                        }else {
                            Toast.makeText(getApplicationContext(), getString(R.string.str_Check_Internet),
                                    Toast.LENGTH_SHORT).show();

                        }
                        break;
                    // Position 8 does not navigate at once: it builds a dialog from
                    // R.layout.prompts, and only its OK button starts the search screen.
                    case 8:
                        LayoutInflater li = LayoutInflater.from(GridMainActivity.this);
                        // The view is inflated with a null parent because it becomes the dialog's
                        // content; the EditText is then looked up in this view, not in the
                        // activity layout.
                        View promptsView = li.inflate(R.layout.prompts, null);

                        // Creating an alert dialog to ask for the search text
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog
                                .Builder(GridMainActivity.this);

                        // Set the above layout to alertDialog Builder
                        alertDialogBuilder.setView(promptsView);

                        // Initialize userInput with the editText
                        final EditText userInput = (EditText) promptsView
                                .findViewById(R.id.editTextDialogUserInput);

                        // Set cancelable false for when the user clicks on the outside
                        // the Dialog Box then it will remain show
                        alertDialogBuilder.setCancelable(false)
                                        // set positive button: OK
                                .setPositiveButton(getString(R.string.str_OK),
                                        new DialogInterface.OnClickListener() {
                                            // The text is read when OK is pressed, not when the
                                            // dialog opens; an empty field still sends an empty
                                            // TAG_SEARCH_STRING.
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Open the search results with the entered text
                                                Intent i9 = new Intent(GridMainActivity.this, GridIconsActivity.class);
                                                // The literal 8 equals this case's grid position, so
                                                // the search uses the same category numbering as the
                                                // other tiles.
                                                i9.putExtra("TAG_CATEGORY_ID", 8);
                                                i9.putExtra("TAG_SEARCH_STRING", userInput.getText().toString());
                                                i9.putExtra("TAG_CATEGORY_NAME",getString(R.string.str_Search_Channel));
                                                startActivity(i9);
                                            }
                                        })
                                        // Set Negative Button
                                .setNegativeButton(getString(R.string.str_CANCEL),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // if this button is clicked, Close Dialog Box
                                                dialog.cancel();
                                            }
                                        });

                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();

                        // show it
                        alertDialog.show();

                        break;


					// Taps on any position past 8 do nothing.
					default:
						break;
				}

			}




 		});
	}

	// Build the menu items from the resource arrays of icons and titles
	static ArrayList<ImageItem> getData(Resources res, int idsArray, int chsArray) {
		final ArrayList<ImageItem> imageItems = new ArrayList<>();
		// Each entry of idsArray is expected to be a drawable reference; the titles are matched to
		// it by index.
		TypedArray imgs = res.obtainTypedArray(idsArray);
        String[] menuArray = res.getStringArray(chsArray);
		for (int i = 0; i < imgs.length(); i++) {
			// getResourceId falls back to -1 when entry i is not a resource reference; each
			// drawable is decoded into a full Bitmap here.
			Bitmap bitmap = BitmapFactory.decodeResource(res, imgs.getResourceId(i, -1));
			// menuArray must have at least as many entries as imgs: with 9 drawables and 8 titles,
			// i = 8 throws ArrayIndexOutOfBoundsException. Extra titles are ignored.
			imageItems.add(new ImageItem(bitmap, menuArray[i]));
        }
		// Recycled only after the loop, because getResourceId must not be called on a recycled
		// TypedArray; an exception inside the loop skips this call.
		imgs.recycle();
		return imageItems;
	}


    /**
     * Any active network counts as online: the result only tells whether getActiveNetworkInfo
     * returned an object, not whether that network is connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null);
    }

}
