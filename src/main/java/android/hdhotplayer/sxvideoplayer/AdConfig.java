/*
 * Plain holder for one ad configuration entry. The config response handler fills it through the
 * setters, and the splash and start activities later read its public fields, using only the first
 * stored entry.
 */
package android.hdhotplayer.sxvideoplayer;

public class AdConfig {
    /**
     * Boxed Boolean read as all_checkad; the start screen shows the house-ad image only when this
     * is true.
     */
    public Boolean allCheckAd;

    public String adAppId;

    public String bannerAdId;

    public String interstitialAdId;

    public String nativeAdId;

    public String imageUrl;
    public String packageName;



    public void setAllCheckAd(Boolean allCheckAd) {

        this.allCheckAd = allCheckAd;
    }

    public void setBannerAdId(String bannerAdId) {
        this.bannerAdId = bannerAdId;
    }

    public void setInterstitialAdId(String interstitialAdId) {
        this.interstitialAdId = interstitialAdId;
    }

    public void setNativeAdId(String nativeAdId) {
        this.nativeAdId = nativeAdId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }
}
