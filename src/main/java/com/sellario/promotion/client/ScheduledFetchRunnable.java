/*
 * Waits three minutes on its own thread, then calls startFetch again with the stored platform; an
 * interrupt only cuts the wait short, and the fetch still starts.
 */
package com.sellario.promotion.client;

import android.util.Log;

final class ScheduledFetchRunnable implements Runnable {
    final AdManager am;

    ScheduledFetchRunnable(AdManager am) {
        this.am = am;
    }

    @Override
    public final void run() {
        // wait three minutes before trying the fetch again
        try {
            Thread.sleep(180000L);
        } catch (InterruptedException e) {
            Log.d("Cross", "fetch scheduled thread interepted");
            e.printStackTrace();
        }
        Log.d("Cross", "executing fetch schedule");
        am.startFetch(am.platform);
    }
}
