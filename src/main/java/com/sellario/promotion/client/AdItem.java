/*
 * Holds one ad as Gson fills it from the feed JSON. prepareAds later sets imageLocalPath once the
 * ad's image is cached, and Gson writes that field back out, so the cached path survives in the
 * saved copy of the feed.
 */
package com.sellario.promotion.client;

import com.google.gson.annotations.SerializedName;

/**
 * class to store a single ad. This represents each ad item in the json
 * 
 * 
 */
public final class AdItem {

    /**
     * the type of the ad
     */
    @SerializedName("adtype")
    private int adType;

    /**
     * bundle id of the app
     */
    @SerializedName("appid")
    private String appId;

    /**
     * link opened when the ad is clicked
     */
    @SerializedName("applink")
    private String appLink;

    /**
     * link of the ad image to download
     */
    @SerializedName("imagelink")
    private String imageLink;

    /**
     * internal path of the saved image file
     */
    @SerializedName("imagelocalpath")
    private String imageLocalPath;

    public final int getAdType() {
        return adType;
    }

    public final String getAppId() {
        return appId;
    }

    /**
     * @return the link
     */
    public final String getAppLink() {
        return appLink;
    }

    public final String getImageLink() {
        return imageLink;
    }

    public final String getImageLocalPath() {
        return imageLocalPath;
    }

    /**
     * Set by AdManager.prepareAds only after the image file exists in the cache folder;
     * showFullScreenAd picks only ads whose path here is non-blank.
     */
    public final void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }
}
