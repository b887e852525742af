/*
 * Parses the splash screen's ad configuration reply. When the success field is 1, each element of
 * the data array becomes an AdConfig appended to the shared static list, and then the splash
 * screen is told to load its interstitial. A failed request is only logged, so nothing on the
 * splash moves on from here.
 */
package android.hdhotplayer.sxvideoplayer;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdConfigHandler extends JsonHttpResponseHandler
{
    final Saax_SplashScreen screen;
    AdConfigHandler(Saax_SplashScreen screen){
        this.screen=screen;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
        Log.e("Response : ", res);

    }


    @Override
    public void onFinish() {
                // Completed the request (either success or failure)
        super.onFinish();

    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.e("Response : ", response.toString());


        try {
            // Stored on the splash screen; any value other than 1 skips parsing, and no
            // interstitial load is started from this handler.
            screen.success = response.getInt("success");
            if(screen.success==1)
            {
                JSONArray jsonArray = response.getJSONArray("data");
                for(int count = 0; count< jsonArray.length(); count++){
                    JSONObject jsonObject = jsonArray.getJSONObject(count);
                    Log.i("ARRAY : ", ""+jsonObject);
                    // Written to the screen for every element, so after the loop it holds the
                    // value from the last element.
                    screen.allCheckAd=jsonObject.getBoolean("all_checkad");

                    String admob_appid = jsonObject.getString("admob_appid");
                    String admob_bannerid = jsonObject.getString("admob_bannerid");
                    String admob_interid = jsonObject.getString("admob_interid");
                    String admob_nativeid = jsonObject.getString("admob_nativeid");
                    String packagename = jsonObject.getString("packagename");
                    String img_url = jsonObject.getString("img_url");

                    AdConfig adConfig = new AdConfig();
                    adConfig.setAllCheckAd(screen.allCheckAd);
                    adConfig.setAdAppId(admob_appid);
                    adConfig.setBannerAdId(admob_bannerid);
                    adConfig.setInterstitialAdId(admob_interid);
                    adConfig.setNativeAdId(admob_nativeid);
                    adConfig.setPackageName(packagename);
                    adConfig.setImageUrl(img_url);


                    // Appended, not replaced: nothing here clears the list, and readers take index
                    // 0, so with a multi-element array the first element's IDs are the ones used.
                    Saax_SplashScreen.adConfigs.add(adConfig);

                }
                // Runs once after all entries are stored, because loadInterstitialAd reads
                // adConfigs.get(0); a JSONException on any missing key jumps past this call.
                screen.loadInterstitialAd();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
