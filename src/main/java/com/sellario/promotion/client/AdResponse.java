/*
 * Gson target for the feed JSON: "ads" becomes the list of AdItem and "req_days" the days on which
 * fetchIfDue may refetch; either stays null when its key is absent.
 */
package com.sellario.promotion.client;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * class to store ad response that contains list of ads and the required fetch days
 */
public class AdResponse {

    /**
     * list of ads
     */
    @SerializedName("ads")
    private List<AdItem> ads;

    /**
     * days on which to fetch the info from server
     */
    @SerializedName("req_days")
    private int[] reqDays;

    /**
     * @return the ads
     */
    public final List<AdItem> getAds() {
        return ads;
    }

    /**
     * @return the reqDays
     */
    public final int[] getReqDays() {
        return reqDays;
    }

}
