/*
 * Start screen reached after the splash. It reads the first entry of the splash screen's static ad
 * config list to set up a native ad, a banner and an interstitial, shows an optional house-ad
 * image linking to a store page, and wires the start, rate and share buttons. Helper classes hold
 * this activity and touch its package-private members: the ad listeners call back into
 * populateNativeAdView and loadInterstitialAd, DownloadCountHandler writes success, and
 * ExitResetTask clears backPressed. The interstitial has to be created in onCreate before the
 * start button can do anything, since its click handler acts only when it is non-null.
 */
package android.hdhotplayer.sxvideoplayer;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import destiny.hdhotplayer.sxvideoplayer.R;

public class SS_Start_Activity extends  AppCompatActivity
{

    private Activity activity;
    private Context context;
    InterstitialAd interstitialAd;
    ImageView nativeAdImage,startButton,rateButton,shareButton;
    /**
     * One client per activity, used only for the download-count POST.
     */
    com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();

    /**
     * Preference key that marks whether this install's launch has already been recorded.
     */
    private static String installPrefKey = "install_pref_vd";
    /**
     * Set from the download-count reply; stays 0 until a reply carrying a success field arrives.
     */
    int success = 0;
    /**
     * Double-back-to-exit flag: set by the first press and cleared two seconds later by
     * ExitResetTask.
     */
    boolean backPressed= false;

    /**
     * Called by AdLoadedListener: registers the layout's headline, media, body and action views
     * with the ad view, fills the text fields from the ad, and attaches the ad last, after its
     * asset views are registered.
     */
    void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setMediaView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        adView.setNativeAd(nativeAd);
    }
    /**
     * Reads and sets a one-time flag: the first call writes true and returns false; once the flag
     * has been written, calls return true.
     */
    private boolean isFirstRun() {
        SharedPreferences appPreferences = context.getSharedPreferences("destiny.hdhotplayer.sxvideoplayer", Context.MODE_PRIVATE);
        boolean ranBefore = appPreferences.getBoolean(installPrefKey, false);
        if (!ranBefore) {
            // first run
            appPreferences.edit().putBoolean(installPrefKey, true).commit();
        }

        // Returns the value read before the write, so the very first call yields false.
        return ranBefore;
    }
    /**
     * True when at least one of storage or camera is granted, so the prompt is skipped even if the
     * other one is denied.
     */
    private boolean hasPermissions() {
        int storageResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        // either permission being granted is enough
        return storageResult == PackageManager.PERMISSION_GRANTED || cameraResult == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Requests a fresh ad into the existing interstitial, so interstitialAd must already be set;
     * called from onCreate and again by AdClosedListener after each close.
     */
    final void loadInterstitialAd(){

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Asks for both permissions with request code 1, which onRequestPermissionsResult matches.
     */
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
    }
    /**
     * Posts the package name to the ad service's download counter; the reply reaches the success
     * field through DownloadCountHandler.
     */
    public void reportDownloadCount() {

        RequestParams params = new RequestParams();
        params.put("packagename", "destiny.hdhotplayer.sxvideoplayer");
        String BASE_URL = "http://ads.example/localadservice/updatedownloadcount.php";
        httpClient.post(BASE_URL, params, new DownloadCountHandler(this));
    }


    /**
     * True only for an active network that is both available and connected; no active network, or
     * an exception while asking, gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
        } catch (Exception ex) {
            Log.e("Connectivity Exception", ex.getMessage());
        }
        return false;
    }
    @Override
    public void onBackPressed(){

        // Second press while the flag is still set: finish this activity and every activity below
        // it in the task.
        if(backPressed)
        {
            super.onBackPressed();
            finishAffinity();
            return;
        }
        backPressed=true;
        Toast.makeText(this,"Please click BACK again to exit",Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms, so presses more than two seconds apart each just show the
        // toast again.
        new Handler().postDelayed(new ExitResetTask(this),2000);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destiny_start_activity);
        context=this;
        activity=this;
        nativeAdImage= findViewById(R.id.om_nativad);

        try {
            // isFirstRun returns false only on the first launch, so the download count is reported
            // once, until app data is cleared.
            if (!isFirstRun()){
                reportDownloadCount();
            }
            // Every ad ID comes from index 0 of the splash screen's list; if that list is empty,
            // get(0) throws and the catch below skips all remaining ad setup, leaving
            // interstitialAd null.
            MobileAds.initialize(this, Saax_SplashScreen.adConfigs.get(0).adAppId);

            AdLoader.Builder builder = new AdLoader.Builder(this, Saax_SplashScreen.adConfigs.get(0).nativeAdId);
            builder.forUnifiedNativeAd(new AdLoadedListener(SS_Start_Activity.this));
            builder.withAdListener(new AdFailedListener(SS_Start_Activity.this));
            // Native ad: AdLoadedListener renders it into the placeholder, and AdFailedListener
            // toasts the error code.
            builder.build().loadAd(new AdRequest.Builder().build());

            AdView mAdView;
            // The banner is built in code with the application context and appended to the adview1
            // container rather than declared in the layout.
            mAdView = new AdView(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdUnitId(Saax_SplashScreen.adConfigs.get(0).bannerAdId);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.loadAd(adRequest);
            LinearLayout adcontain = findViewById(R.id.adview1);
            adcontain.addView(mAdView);

            // Created before the start button is wired so InterstitialClickListener finds a
            // non-null ad; AdClosedListener opens the home screen and reloads after each close.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(Saax_SplashScreen.adConfigs.get(0).interstitialAdId);
            interstitialAd.setAdListener(new AdClosedListener(SS_Start_Activity.this));
            loadInterstitialAd();

        }catch (Exception ignored)
        {

        }
        // Above Lollipop, asks for storage and camera when neither is granted; the answer is not
        // awaited, and screen setup carries on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!hasPermissions()) {
                requestStoragePermissions();
            }
        }
        // The house ad is set up only with a network connection; any exception here, including an
        // empty config list, leaves the image without a click handler.
        if(isNetworkAvailable()) {
            try {
                // allCheckAd switches the house ad on: the image at imageUrl is loaded, and
                // tapping it opens the store page of the configured package.
                if (Saax_SplashScreen.adConfigs.get(0).allCheckAd) {
                    Picasso.with(SS_Start_Activity.this)
                            .load(Saax_SplashScreen.adConfigs.get(0).imageUrl)
                            .into(nativeAdImage);
                    nativeAdImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String adLink = Saax_SplashScreen.adConfigs.get(0).packageName;
                            if (adLink != null) {
                                try {
                                    // Tries the store app's market scheme first; when no activity
                                    // handles it, falls back to the web store page.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adLink)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + adLink)));
                                }
                            }
                        }
                    });
                }
            }catch (Exception ignored)
            {

            }
        }
        startButton =findViewById(R.id.btn_start);
        rateButton=findViewById(R.id.btn_rateus);
        shareButton=findViewById(R.id.btn_shareapp);

        // Start goes through the interstitial when one is loaded, otherwise straight to the home
        // screen.
        startButton.setOnClickListener(new InterstitialClickListener(SS_Start_Activity.this));
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Rate opens this app's own store page, falling back to the web page if no
                    // store app handles the market link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));

                }catch (ActivityNotFoundException anfe)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName()+"&hl=it")));
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share sends a plain-text message containing this app's store link to whichever
                // app handles plain-text sends.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hey check out my new HD Video player  app: https://play.google.com/store/apps/details?id="
                                + context.getApplicationContext().getPackageName() );
                startActivity(sendIntent);
            }
        });

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the storage and camera request from onCreate; the results are checked
        // but no action follows either way.
        switch(requestCode){
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    if(grantResults[1]==PackageManager.PERMISSION_GRANTED)

                    {

                    }

                }
                break;
        }
    }

}
