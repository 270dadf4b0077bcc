/*
 * Gson target for the version JSON: "vcode" is compared with the installed versionCode, "link" is
 * opened by UpdateDialog, "message" is shown in it, and "req_days" drives UpdateHelper.fetchIfDue.
 */
package com.sellario.promotion.client;

import com.google.gson.annotations.SerializedName;

/**
 * class to a store and return information about a single version. this contains link, message etc
 */
public class VersionInfo {
    /**
     * the link in market to go for updation
     */
    @SerializedName("link")
    private String link;

    /**
     * the message to show
     */
    @SerializedName("message")
    private String message;

    /**
     * request days
     */
    @SerializedName("req_days")
    private int[] reqDays;

    /**
     * the version code which is compared with the local versionCode
     */
    @SerializedName("vcode")
    private int versionCode;

    /**
     * @return the versionCode
     */
    public final int getVersionCode() {
        // A missing vcode stays 0, so no positive installed versionCode is lower and no update is
        // offered.
        return this.versionCode;
    }

    /**
     * @return the message
     */
    public final String getMessage() {
        return this.message;
    }

    /**
     * @return the reqDays
     */
    public final int[] getReqDays() {
        return this.reqDays;
    }

    /**
     * @return the link
     */
    public final String getLink() {
        return this.link;
    }
}
