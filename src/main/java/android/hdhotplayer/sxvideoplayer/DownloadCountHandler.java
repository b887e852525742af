/*
 * Receives the reply to the start screen's download-count report and copies its success field onto
 * the activity, which stores it without acting on it; failed requests are ignored.
 */
package android.hdhotplayer.sxvideoplayer;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadCountHandler extends JsonHttpResponseHandler
{
    final SS_Start_Activity activity;
    DownloadCountHandler(SS_Start_Activity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.e("Response : ", response.toString());

        try {
            // A missing or non-integer field raises JSONException, which is printed and leaves
            // success at its previous value.
            this.activity.success = response.getInt("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

    }
}
