/*
 * Runs on the thread that startFetch creates and loads AdManager.adResponse. A saved "ad_details"
 * is parsed directly; when none exists, the feed is downloaded if a network is connected, or
 * ScheduledFetchRunnable is started if not. fetchIfDue may then replace the data; otherwise
 * prepareAds fills in missing images and the response is written back to "ad_details".
 */
package com.sellario.promotion.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;

final class FetchRunnable implements Runnable {
    final AdManager am;

    FetchRunnable(AdManager am) {
        this.am = am;
    }

    @Override
    public final void run() {
        Log.d("Cross", "init() called");

        // get data from file
        String savedJson = am.readAdDetails();
        if (savedJson == null) {
            Log.d("Cross", ".........readfile is null");
            // nothing saved yet, so fetch and write

            // check if network is available
            ConnectivityManager cm = (ConnectivityManager) am.activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // A connected wifi network or a connected active network both count; with neither,
            // nothing is fetched now and a retry comes after the scheduled wait.
            boolean isConnected = (wifiNetwork != null && wifiNetwork.isConnected())
                    || (activeNetwork != null && activeNetwork.isConnected());
            if (isConnected) {
                byte[] saveBytes = am.fetchAdDetails(am.platform);
                // A failed download leaves adResponse null and schedules no retry, so no ads are
                // available until startFetch is called again.
                if (saveBytes == null) {
                    return;
                }
                Gson gson = new Gson();
                am.adResponse = gson.fromJson(new String(saveBytes), AdResponse.class);
            } else {
                // network was not available to fetch data
                Log.d("Cross", "internet disabled");

                // schedule the fetch then
                Log.d("Cross", "scheduling fetch");
                new Thread(new ScheduledFetchRunnable(am)).start();
                return;
            }
        } else {
            // data is present in the file system
            // so lets use that
            Gson gson = new Gson();
            am.adResponse = gson.fromJson(savedJson, AdResponse.class);
        }

        // fetch if it is due
        if (am.fetchIfDue()) {
            // no need to continue further as download already complete and written
            return;
        }

        // save the result to file, format may have been modified here
        am.prepareAds(am.adResponse.getAds());

        // Serializing after prepareAds stores the new image paths and drops installed apps, so the
        // next run reads them back and skips those downloads.
        Gson gson = new Gson();
        byte[] newBytes = gson.toJson(am.adResponse).getBytes();
        Log.d("Cross", "New bytes: " + new String(newBytes));

        // save the data to the file in internal storage
        am.writeFile(newBytes, "ad_details");
    }
}
