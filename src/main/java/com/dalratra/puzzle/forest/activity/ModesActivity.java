/*
 * Main menu. Choosing a difficulty opens ImageSelectorActivity, and the screen can also promote
 * other apps, share this app and manage ad consent. onCreate initialises Mobile Ads and picks up
 * to four other-app packages that are listed in resources but not installed, then shows their
 * images. It also requests a consent info update for the publisher ID taken from the banner ad
 * unit. ConsentUpdateListener receives this activity, and checkConsentStatus uses the EEA result
 * to decide on the consent form and the ads settings button. The image, banner and click helpers
 * all index into the otherAppPackages array.
 */
package com.dalratra.puzzle.forest.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.MobileAds;
import com.dalratra.puzzle.forest.R;
import media.assets.AssetBitmaps;
import game.puzzle.core.app.util.ConsentPreferences;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * This activity displays game modes, and leads to the ImageSelectorActivity which  loads all the images
 * in the image folder and displays them in the Grid
 */

public class ModesActivity extends Activity {
    /**
     * Constants pass between activities as their names in the "mode" extra and are read back with
     * valueOf, so both ends depend on these exact names.
     */
    public enum Difficulty {
        Easy,
        Medium,
        Hard,
        XHard,
        XXHard,
        XXXHard
    }

    private Difficulty mode = Difficulty.Easy;
    /**
     * Never changed in this class, so play always sends 0 as "imageNum".
     */
    private int imageNumber=0;
    private Button adsSettingsButton;

    /**
     * Holds the full resource list at first, then onCreate replaces it with the up to four chosen
     * packages that the display helpers index.
     */
    String[] otherAppPackages;
    private ImageView firstAppImage, secondAppImage, thirdAppImage, fourthAppImage;
    private ImageView bannerImage;

    ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modes);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000", null);


        otherAppPackages = getResources().getStringArray(R.array.app_packages);
        ArrayList<String> usablePackagesList = new ArrayList<String>();
        String thisAppPackageName = getApplicationContext().getPackageName();

        for (int i=0; i < otherAppPackages.length; i++) {
            // This app's own package is never a candidate.
            if (!otherAppPackages[i].equals(thisAppPackageName)) {
                boolean installed = true;
                PackageManager packageManager = getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException for a package that isn't on the
                    // device; only such missing apps become candidates.
                    packageManager.getPackageInfo(otherAppPackages[i], PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if (!installed)
                    usablePackagesList.add(otherAppPackages[i]);
            }
        }

        // shows up to 4 other apps at random, but never this app and never other apps that are already installed
        int size = Math.min(4, usablePackagesList.size());
        // Sized from the candidates: with two candidates the length is 2, and slots 2 and 3 are
        // later hidden.
        otherAppPackages = new String[size];

        for (int i=0; i<size && !usablePackagesList.isEmpty(); i++) {
            // Removing each pick prevents duplicates; from five candidates the draws come from 5,
            // 4, 3 and then 2 remaining entries.
            int index = new Random().nextInt(usablePackagesList.size());
            otherAppPackages[i] = usablePackagesList.get(index);
            usablePackagesList.remove(index);
        }

        LinearLayout otherAppsLayout = findViewById(R.id.linearLayoutOtherApps);
        TextView otherAppsLabel = findViewById(R.id.textViewOtherApps);
        firstAppImage = findViewById(R.id.imageViewApp1Image);
        secondAppImage = findViewById(R.id.imageViewApp2Image);
        thirdAppImage = findViewById(R.id.imageViewApp3Image);
        fourthAppImage = findViewById(R.id.imageViewApp4Image);
        ImageView plusImage = findViewById(R.id.imageViewPlusImage);
        adsSettingsButton = findViewById(R.id.btnAdsSettings);
        bannerImage = findViewById(R.id.adViewBannerC);

        // Runs after otherAppPackages is narrowed, so the banner picks only from the chosen
        // packages.
        showBannerAd();
        // Listeners are attached only for indexes that exist in the narrowed array; the other
        // slots stay without one.
        setOtherAppClickListener(firstAppImage, 0);
        setOtherAppClickListener(secondAppImage, 1);
        setOtherAppClickListener(thirdAppImage, 2);
        setOtherAppClickListener(fourthAppImage, 3);

        showOtherAppImage(firstAppImage, 0);
        showOtherAppImage(secondAppImage, 1);
        showOtherAppImage(thirdAppImage, 2);
        showOtherAppImage(fourthAppImage, 3);

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String deviceid=getResources().getString(R.string.test_device);
        // A resource value of "-1" skips test setup; any other value registers that device and
        // forces the EEA debug geography so the consent flow appears.
        if (!"-1".equals(deviceid)){
            ConsentInformation.getInstance(this).addTestDevice(deviceid);
            ConsentInformation.getInstance(this).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        }
        String bannerUnitId = getResources().getString(R.string.admob_banner_id);
        // The publisher ID is cut between "pub-" and the first '/': for "ca-app-pub-123/456",
        // start+4 skips "pub-", which gives "123", and the prefix is then added back as "pub-123".
        // The unit ID must contain both markers, or substring throws.
        int start=bannerUnitId.indexOf("pub-");
        int end=bannerUnitId.indexOf('/');
        String publisherId = bannerUnitId.substring(start+4,end);
        publisherId ="pub-"+publisherId;
        String[] publisherIds = { publisherId };
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the preference on each resume lets the banner appear once CanDisplayAds is
        // true, and it picks a new random app each time.
        showBannerAd();
    }


    public void openPlayStoreForOtherApps(View v) {
        String publisherName = getResources().getString(R.string.publisher_name);
        try {
            // The market scheme opens the store app; if no activity handles it, the web store page
            // opens instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+publisherName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id="+publisherName)));
        }
    }

    /**
     * A view id outside the six buttons keeps the previous mode, which is Easy at first.
     */
    public void play(View v) {
        switch (v.getId()) {
            case R.id.btnEasy:
                mode = Difficulty.Easy;
                break;
            case R.id.btnMedium:
                mode = Difficulty.Medium;
                break;
            case R.id.btnHard:
                mode = Difficulty.Hard;
                break;
            case R.id.btnXHard:
                mode = Difficulty.XHard;
                break;
            case R.id.btnXXHard:
                mode = Difficulty.XXHard;
                break;
            case R.id.btnXXXHard:
                mode = Difficulty.XXXHard;
                break;
        }

        Intent intent = new Intent(this, ImageSelectorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", mode.toString());
        bundle.putInt("imageNum", imageNumber);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void settings(View v) {
        // A new form is built on every tap; it reports its load and close events to
        // ConsentFormCallback.
        consentForm = buildConsentForm(this);
        consentForm.load();
    }

    public void shareApp(View v) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            // The shared text is this package's store page link followed by a blank line.
            String shareMessage = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT,shareMessage);
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch(Exception e) {
        }
    }


    private void showBannerAd() {

        // The flag defaults to false, so the banner stays hidden until CanDisplayAds is stored as
        // true.
        boolean canDisplayAds = getApplicationContext()
                .getSharedPreferences((String) null, Context.MODE_PRIVATE)
                .getBoolean("CanDisplayAds", false);

        // At least one chosen package is required, because nextInt throws for a bound of 0.
        if (canDisplayAds && otherAppPackages.length > 0) {
            int index = new Random().nextInt(otherAppPackages.length);
            Bitmap bitmap = AssetBitmaps.load(this, "OtherApps/" + otherAppPackages[index] + ".png");
            bannerImage.setImageBitmap(bitmap);
            bannerImage.setVisibility(View.VISIBLE);
            // The banner gets the click listener for the same index, so tapping it opens the app
            // it shows.
            setOtherAppClickListener(bannerImage, index);
        }
    }


    /**
     * Inside the EEA, or when the location is unknown, an UNKNOWN status opens the consent form
     * and the ads settings button is shown. Elsewhere the status is set to PERSONALIZED without
     * asking.
     */
    final void checkConsentStatus() {
        ConsentPreferences.getInstance().inEea = ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown();
        if (ConsentPreferences.getInstance().inEea) {
            if (ConsentPreferences.getInstance().consentStatus == ConsentStatus.UNKNOWN) {
                consentForm = buildConsentForm(this);
                consentForm.load();
            }
            adsSettingsButton.setVisibility(View.VISIBLE);
        } else {
            ConsentPreferences.getInstance().consentStatus = ConsentStatus.PERSONALIZED;
        }

    }

    /**
     * A malformed privacy URL is only printed, and the form is then built with a null URL.
     */
    private ConsentForm buildConsentForm(Context c) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(ConsentPreferences.getInstance().privacyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


        return new ConsentForm.Builder(c, privacyUrl).withListener(new ConsentFormCallback(this)).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
    }




    /**
     * Slots beyond the chosen packages are set to GONE, so they take no space in the row.
     */
    private void showOtherAppImage(ImageView imageView, int index) {
        if (index < otherAppPackages.length) {
            Bitmap bitmap = AssetBitmaps.load(this, "OtherApps/" + otherAppPackages[index] + ".png");
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }


    private void setOtherAppClickListener(View view, int index) {
        if (index < otherAppPackages.length)
            view.setOnClickListener(new OtherAppClickListener(this, index));
    }
}
