/*
 * Shows a grid of image thumbnails for one difficulty and hosts the ads around puzzle play.
 * onCreate attaches this activity's listeners to the interstitial and rewarded video ads held on
 * the ConsentPreferences singleton and starts a rewarded video load. It then reads the mode from
 * the launching intent, loads one thumbnail per image into the images list and sizes the grid
 * columns from the screen width. ImageClickListener launches ImagePuzzle with request code 1, and
 * when that returns, onActivityResult shows the interstitial if one is loaded. The lifecycle
 * methods forward pause, resume and destroy to the rewarded ad.
 */
package com.dalratra.puzzle.forest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dalratra.puzzle.forest.R;
import game.puzzle.core.app.model.ImageItem;
import game.puzzle.core.app.view.ImageGridHelper;
import game.puzzle.core.app.adapter.ImageGridAdapter;
import game.puzzle.core.app.loader.ImageLoader;
import game.puzzle.core.app.util.ConsentPreferences;
import game.puzzle.core.app.util.RewardGranter;

import java.util.ArrayList;

/**
 * Loads all the images in the image folder and displays them in the Gridview
 */
public class ImageSelectorActivity  extends android.app.Activity  {

    private static int imageCount;
    private GridView gridView;
    ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Copied into every ImageItem and passed on to ImagePuzzle; onCreate replaces the default with
     * the intent's "mode" extra.
     */
    public ModesActivity.Difficulty mode = ModesActivity.Difficulty.Easy;
    /**
     * Read by ImageClickListener: true offers the rewarded video dialog, false shows the
     * not-available toast.
     */
    boolean rewardAvailable = false;
    /**
     * Stays -1 until ImageClickListener records a tapped locked image by its 1-based number.
     */
    int selectedImageNumber = -1;



    /**
     * Starts loading the shared rewarded video ad.
     */
    final void loadRewardedVideoAd() {
        // Uses the shared rewarded ad object, so it must run after onCreate has created it.
        ConsentPreferences.getInstance().rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    public void showInterstitial(){
        // When no interstitial has finished loading, nothing is shown and the user simply returns
        // to the grid.
        if (ConsentPreferences.getInstance().interstitialAd.isLoaded()) {
            ConsentPreferences.getInstance().interstitialAd.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode,  int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code ImageClickListener uses when it launches a puzzle.
        if (requestCode == 1){
            showInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);

        // The ad objects live on the shared ConsentPreferences instance, so they are created only
        // once, with the application context; later visits reuse them, and both ads report to
        // this visit.
        if (ConsentPreferences.getInstance().interstitialAd == null) {
            ConsentPreferences.getInstance().interstitialAd = new InterstitialAd(getApplicationContext());
            ConsentPreferences.getInstance().interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        }
        ConsentPreferences.getInstance().interstitialAd.setAdListener(interstitialListener);


        if (ConsentPreferences.getInstance().rewardedVideoAd == null) {
            ConsentPreferences.getInstance().rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getApplicationContext());
        }
        ConsentPreferences.getInstance().rewardedVideoAd.setRewardedVideoAdListener(rewardedListener);

        final ImageGridHelper imageGridHelper = new ImageGridHelper(this);
        imageGridHelper.setPadding(3,3,3,3);
        imageGridHelper.apply();
        // Runs after this activity's listener is attached, so the load's callbacks reach this
        // visit.
        loadRewardedVideoAd();


        imageCount = getResources().getInteger(R.integer.images_count);
        // The launching intent must carry a "mode" extra that names a Difficulty constant; valueOf
        // throws for any other string.
        mode =  ModesActivity.Difficulty.valueOf(getIntent().getExtras().get("mode").toString());
        gridView = findViewById(R.id.gridViewImages);

        //Compile the ArrayList of images


        for (int i = 1; i <= imageCount; i++) {
            ImageItem imageItem = new ImageItem();
            // Thumbnails are looked up by 1-based image number in the "thumbs" set, with the
            // encrypted flag read from resources.
            imageItem.bitmap = ImageLoader.getInstance().load(this, i, "thumbs", getResources().getBoolean(R.bool.encrypted));
            imageItem.mode = mode;
            imageItem.imageNumber = i;
            images.add(imageItem);
            }

        // With no images there is nothing to prepare, so the call is skipped.
        if (imageCount>0)
            RewardGranter.prepare(this, 1, mode);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ImageGridAdapter adapter = new ImageGridAdapter(this, images);
        gridView.setAdapter(adapter);

        float scalingFactor = 300;
        // With a fixed 300-pixel cell width, a 1080-pixel-wide screen gives 1080 / 300 = 3.6,
        // truncated to 3 columns.
        int numColumns =(int) (metrics.widthPixels / scalingFactor);
        gridView.setNumColumns(numColumns);
        gridView.setOnItemClickListener(new ImageClickListener(this));
    }


    // Bitmaps are recycled manually when the activity is destroyed
    @Override
    protected void onDestroy() {
        for (ImageItem item : images) {
            if (item.bitmap != null) {
                item.bitmap.recycle();
            }
        }
        // After this point images is null, so nothing may touch the list once the activity is
        // destroyed.
        images=null;
        gridView = null;
        ConsentPreferences.rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ConsentPreferences.rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // A fresh adapter over the same list on each resume makes the grid rebind every item when
        // the activity comes back to the foreground.
        ImageGridAdapter adapter = new ImageGridAdapter(this, images);
        gridView.setAdapter(adapter);
        ConsentPreferences.rewardedVideoAd.resume(this);

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Created along with this activity and attached to the shared interstitial in onCreate.
     */
    private AdListener interstitialListener = new SelectorInterstitialAdListener(this);

    private RewardedVideoAdListener rewardedListener = new RewardedVideoListener(this);
}
