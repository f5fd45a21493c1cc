/*
 * Shows a grid of kitchen cabinet design images for the category named in extra "key1", and opens
 * ViewPagerAcivity at the tapped index. onCreate loads banner and interstitial ads and fills two
 * parallel lists of drawable IDs through getdata. When online, it also starts mytask, which
 * fetches a promotion's link and image URL into the link and img fields and preloads that image.
 * Every eleventh tap after the first goes through the interstitial, and the ad's close listener
 * opens the pager at the position saved in CheckArraylist. On back, onBackPressed launches
 * PromotionAcvity only if the promotion image finished loading and no promotion has been dismissed
 * yet.
 */
package com.lanrobex.kitchencabinetdesign.activites;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanrobex.kitchencabinetdesign.Adopter.AdopterGridView;
import com.lanrobex.kitchencabinetdesign.Check.CheckArraylist;
import com.lanrobex.kitchencabinetdesign.Json.JSONParser;
import com.lanrobex.kitchencabinetdesign.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GirdViewActivity extends AppCompatActivity  implements ComponentCallbacks2 {
    GridView gridView;
    AdopterGridView gridViewAdopter;
    InterstitialAd loadInterstitialAd;
    /**
     * IDs passed to ViewPagerAcivity. Index i here lines up with index i of data1, because getdata
     * fills both lists with the same count in the same order.
     */
    ArrayList<Integer> data = new ArrayList<Integer>();
    /**
     * IDs shown by the grid adapter; a tapped grid position is used unchanged as the index into
     * data.
     */
    ArrayList<Integer> data1 = new ArrayList<Integer>();
    /**
     * Written from mytask's background work, from the promotion JSON. It stays null if the fetch
     * or parse fails, and a null link keeps onBackPressed from launching the promotion.
     */
    String link = null;
    String img = null;
    /**
     * Becomes 1 only when the promotion image finishes loading. onBackPressed requires 1, so the
     * promotion screen is offered only for an image the loader has already fetched.
     */
    int cachecheck = 0 ;
    ImageView imageView;
    ProgressBar linlaHeaderProgress;
    ImageLoader imageLoader = ImageLoader.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //---- get extra from previous activity
        String fName = getIntent().getStringExtra("key1");
        // Any exception during setup is swallowed here, and the remaining steps are skipped. A
        // null "key1" extra is one case: getdata throws on it, so the grid never receives an
        // adapter.
        try {
            setTitle(fName + " Design");
            setContentView(R.layout.activity_gird_view);
            //---- ad view
            AdView mAdView = findViewById(R.id.adView);
            mAdView.loadAd(new AdRequest.Builder().build());
            //---- interstitial ad
            loadInterstitialAd = new InterstitialAd(this);
            loadInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
            loadInterstitialAd.loadAd(new AdRequest.Builder().build());
            //---- action bar back button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //---- connectivity check
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Getting Active network
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            //---- image Loader init
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
            //---- widgets
            gridView = findViewById(R.id.grid_view);
            // This view stays invisible and serves only as the image loader's target, so the
            // promotion image is downloaded into the caches without being displayed.
            imageView = findViewById(R.id.imageloader);
            //----- detail Arraylist
            imageView.setVisibility(View.INVISIBLE);
            // The promotion fetch runs only when a network is active at creation. Otherwise link,
            // img and cachecheck keep their initial values, and no promotion is offered on back.
            if (isConnected) {
                new mytask().execute();
            }
            // Must run before the adapter is built, because the adapter receives data1 and the
            // pager reads data. A name that matches no category leaves both lists empty and the
            // grid blank.
            getdata(fName);
            gridViewAdopter = new AdopterGridView(this, data1);
            gridView.setAdapter(gridViewAdopter);

            //---- click listener
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                    // Ad break on every eleventh position: 11, 22, 33 and so on pass (22 % 11 ==
                    // 0). Position 0 is excluded even though 0 % 11 == 0, and position 5 goes
                    // straight to the else branch.
                    if ((position % 11 == 0) && (position!=0)) {
                        Log.d("check", "yes");
                        if (loadInterstitialAd.isLoaded()) {
                            Toast.makeText(GirdViewActivity.this, "AD Loading", Toast.LENGTH_SHORT).show();
                            Log.d("check", "yes2");
                            // The 1200 ms delay lets the "AD Loading" toast appear before the
                            // interstitial covers the screen. Opening the pager is deferred to
                            // onAdClosed instead of happening here.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    loadInterstitialAd.show();
                                }
                            }, 1200);
                            // remember the clicked position to open it once the ad is closed
                            CheckArraylist.setClick(position);
                        } else {
                            // No ad is ready, so this tap opens the pager directly and the click
                            // is not lost.
                            Log.d("check", "yes3");
                            Log.d("kay5", data.size() + "sam");
                            Intent i = new Intent(GirdViewActivity.this, ViewPagerAcivity.class);
                            i.putIntegerArrayListExtra("data", data);
                            // The pager receives the index as a string; for example, position 22
                            // is sent as "22".
                            i.putExtra("key1", ""+position);
                            startActivity(i);
                        }
                    }
                    else {
                        Log.d("kay5", data.size() + "sam");
                        Intent i = new Intent(GirdViewActivity.this, ViewPagerAcivity.class);
                        i.putIntegerArrayListExtra("data", data);
                        i.putExtra("key1", ""+position);
                        startActivity(i);
                    }
                }
            });

            //---- interstitial ad listener
            loadInterstitialAd.setAdListener(new AdListener() {

                // Requests a fresh interstitial so a later eleventh tap can show one, then opens
                // the pager at the position stored before the ad appeared.
                public void onAdClosed() {
                    Log.d("check4", "yes");
                    loadInterstitialAd.loadAd(new AdRequest.Builder().build());
                    Intent i = new Intent(GirdViewActivity.this, ViewPagerAcivity.class);
                    i.putIntegerArrayListExtra("data", data);
                    i.putExtra("key1", ""+CheckArraylist.getClick());
                    startActivity(i);
                }
            });

        }catch (Exception e)
        {}
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Builds resource names from a fixed prefix per category plus an index and resolves them with
     * getIdentifier, which returns 0 for a name with no drawable. For "Glass Kitchen Cabinet", it
     * adds glass_kitchen_cabinet_design0 through glass_kitchen_cabinet_design36 to data and the
     * matching "_re" names to data1, 37 entries each. matches takes a regular expression, but
     * these names hold only letters and spaces, so it acts as an exact comparison. Both lists are
     * appended to, never cleared.
     */
    void getdata(String check){
        //---- glass kitchen cabinet
        if (check.matches("Glass Kitchen Cabinet")) {
            for (int i =0 ; i<37 ;i++){
                String mDrawableName ="glass_kitchen_cabinet_design"+i;
                int resID = getResources().getIdentifier(mDrawableName, "drawable", getPackageName());
                data.add(resID);
            }
            for (int i =0 ; i<37 ;i++){
                String mDrawableName ="glass_kitchen_cabinet_design_re"+i;
                int resID = getResources().getIdentifier(mDrawableName, "drawable", getPackageName());
                data1.add(resID);
            }
        }
        //---- cabinet without handle
        if (check.matches("Cabinet Without Handle")) {
            for (int i =0 ; i<33 ;i++){
                String mDrawableName ="kitchen_cabinet_design_without_handle"+i;
                int resID = getResources().getIdentifier(mDrawableName, "drawable", getPackageName());
                data.add(resID);
            }
            for (int i =0 ; i<33 ;i++){
                String mDrawableName ="kitchen_cabinet_design_without_handle_re"+i;
                int resID = getResources().getIdentifier(mDrawableName, "drawable", getPackageName());
                data1.add(resID);
            }

        }
        //---- Modern Kitchen Cabinet
        if (check.matches("Modern Kitchen Cabinet")) {
            for (int i =0 ; i<40 ;i++){
                String mDrawableName ="modern_kitchen_cabinet_design"+i;
                int resID = getResources().getIdentifier(mDrawableName, "drawable", getPackageName());
                data.add(resID);
            }
            for (int i =0 ; i<40 ;i++){
                String mDrawableName ="modern_kitchen_cabinet_design_re"+i;
                int resID = getResources().getIdentifier(mDrawableName, "drawable", getPackageName());
                data1.add(resID);
            }

        }
        //---- Open Kitchen Cabinet
        if (check.matches("Open Kitchen Cabinet")) {
            for (int i =0 ; i<31 ;i++){
                String mDrawableName ="open_kitchen_cabinet_designs"+i;
                int resID = getResources().getIdentifier(mDrawableName, "drawable", getPackageName());
                data.add(resID);
            }
            for (int i =0 ; i<31 ;i++){
                String mDrawableName ="open_kitchen_cabinet_designs_re"+i;
                int resID = getResources().getIdentifier(mDrawableName, "drawable", getPackageName());
                data1.add(resID);
            }
        }
        //---- Simple Kitchen Cabinet
        if (check.matches("Simple Kitchen Cabinet")) {
            for (int i =0 ; i<18 ;i++){
                String mDrawableName ="simple_kitchen_cabinet"+i;
                int resID = getResources().getIdentifier(mDrawableName, "drawable", getPackageName());
                data.add(resID);
            }
            for (int i =0 ; i<18 ;i++){
                String mDrawableName ="simple_kitchen_cabinet_re"+i;
                int resID = getResources().getIdentifier(mDrawableName, "drawable", getPackageName());
                data1.add(resID);
            }
        }

    }


    @Override
    public boolean onSupportNavigateUp(){
        // Routes the action bar's up arrow through onBackPressed, so it gets the same promotion
        // check as the back key.
        onBackPressed();
        return true;
    }
    //---- back press handle,, startActivity of promotion start
    @Override
    public void onBackPressed() {

        //---- connectivity check
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean  isConnected  = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        int  promotioncheck= CheckArraylist.getPromotioncheck();

        //---- checks promotion availability
        if ( (cachecheck==1) && (promotioncheck==0) && (link!=null) && !(link.matches(getPackageName())) &&(isConnected) )
        {
            Log.d("chechr",""+link);
            // A link of "yes" also suppresses the promotion, and img must be set so
            // PromotionAcvity has something to show.
            if (!(link.matches("yes")) && (img!=null)) {

                Intent i = new Intent(GirdViewActivity.this, PromotionAcvity.class);
                i.putExtra("link", link);
                i.putExtra("img", img);
                startActivity(i);
            }
        }

        // Runs whether or not the promotion was started, so this screen closes and
        // PromotionAcvity, if launched, is what the user sees next.
        super.onBackPressed();
    }


    /**
     * Fetches the promotion JSON from the URL in R.string.urlpromotion. It expects an object
     * "adds" holding the string fields "link" and "img", then hands the image URL to the loader.
     * Any failure along the way is printed and leaves the fields as they were.
     */
    class mytask extends AsyncTask<String, String, String> {
        JSONObject jsonp = new JSONObject();
        JSONArray jsonA = null;
        JSONParser jsonF= null;
        /**
         * Memory and disk caching keep the promotion image in the loader's caches; PromotionAcvity
         * evicts that URL from both when it closes.
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.drawable.bigerror)
                .showImageOnLoading(R.color.color_preloader_start)
                .build();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            jsonF = new JSONParser();
            String url =getString(R.string.urlpromotion);
            jsonp= jsonF.getJSONFromUrl(url);
            try {
                jsonp = jsonp.getJSONObject("adds");
                Log.d("yes5",""+jsonp);
                // link and img are fields of the activity, so onBackPressed sees these values once
                // they are written.
                link = jsonp.getString("link");
                img = jsonp.getString("img");
//---------caching of image
                imageLoader.displayImage(img, imageView, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Sets the flag that onBackPressed needs. A failed load leaves it at 0, so
                        // no promotion is offered.
                        cachecheck=1;
                        Log.d("yes5",""+cachecheck);
                    }
                });
            }catch (Exception e){  e.printStackTrace();}
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Asks the runtime to run pending finalizers and then requests garbage collection twice. All
     * of these are hints that the VM may act on later or not at all.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
  }
