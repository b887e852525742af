/*
 * Splash screen that decides how the app starts. After permissions are checked or requested, it
 * posts the package name to the ad service when online, and AdConfigHandler fills the static
 * adConfigs list and calls loadInterstitialAd. SplashAdListener then shows the interstitial and
 * moves on to the start screen once it closes or fails to load. With no network the splash goes
 * straight to the home activity instead. The static list outlives this activity and is read by the
 * start screen.
 */
package android.hdhotplayer.sxvideoplayer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.Sax_HomeActivity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.RequestParams;

import destiny.hdhotplayer.sxvideoplayer.R;

public class Saax_SplashScreen extends AppCompatActivity {


    private Activity activity;
    private Context context;
    com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();
    /**
     * Shared with the start screen, which reads only index 0; AdConfigHandler appends to it, and
     * nothing here clears it.
     */
    public static java.util.ArrayList<AdConfig> adConfigs = new java.util.ArrayList<AdConfig>();
    /**
     * Set from the config reply; 1 means the data array was parsed.
     */
    int success = 0;
    /**
     * Copy of all_checkad from the last parsed config entry.
     */
    Boolean allCheckAd;
    InterstitialAd interstitialAd;


    /**
     * Called by AdConfigHandler once adConfigs is filled; an empty list throws at get(0) and the
     * exception is swallowed, so no ad loads and no listener moves the user on.
     */
    final void loadInterstitialAd(){
        try {
            MobileAds.initialize(this, adConfigs.get(0).adAppId);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(adConfigs.get(0).interstitialAdId);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            // The listener is what navigates away: it shows the ad on load and opens the start
            // screen on close or on load failure.
            interstitialAd.setAdListener(new SplashAdListener(Saax_SplashScreen.this));
        }catch (Exception ignored)
        {

        }

    }

    private boolean hasPermissions() {
        int storageResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        // either permission being granted is enough
        return storageResult == PackageManager.PERMISSION_GRANTED || cameraResult == PackageManager.PERMISSION_GRANTED;
    }
    private void fetchAdConfig() {

        RequestParams params = new RequestParams();
        // Sends this app's package name as the packagename form field; the reply goes to
        // AdConfigHandler.
        params.put("packagename", context.getPackageName());
        String BASE_URL = "http://ads.example/random_adservice/getnew_adconfig.php";
        httpClient.post(BASE_URL, params, new AdConfigHandler(this));
    }
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
    }
    /**
     * Only network availability picks the path: online, the config fetch continues the flow
     * through its handler; offline, the splash opens the home activity and finishes, skipping the
     * start screen and all ads.
     */
    private void fetchAdsOrContinue() {
        if (isNetworkAvailable()) {
            try {
                fetchAdConfig();
            }catch (Exception ignored){

            }
        } else {
            // no internet connection
            Intent intent = new Intent(context, Sax_HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }
    }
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.destiny_activity_splash);
        context = this;
        activity = this;
        try {
            // Runtime permissions are checked on API levels above Lollipop; either permission
            // being granted is enough to go ahead, otherwise the prompt is shown and the flow
            // resumes in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (hasPermissions()) {
                    fetchAdsOrContinue();
                }else{
                    requestStoragePermissions();
                }
            } else {
                // permissions are granted at install
                fetchAdsOrContinue();
            }
        } catch (Exception ignored) {
        }


    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Both branches call fetchAdsOrContinue, so the app proceeds whether the user grants,
            // denies or cancels the request.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED  && grantResults[1] == PackageManager.PERMISSION_GRANTED ) {
                    fetchAdsOrContinue();
                } else {
                    fetchAdsOrContinue();
                }
                return;
            }
        }

    }


}
