/*
 * Keeps one process-wide helper that loads version info and offers an update dialog when the
 * installed versionCode is lower. initialize must run first, on the caller's thread: it reads
 * "infoFile" or downloads it, parses VersionInfo, and may refetch through fetchIfDue.
 * checkAndShowUpdate and isUpdateAvailable then compare the app's own versionCode with vcode, and
 * the busy and dialogShown flags keep the dialog to one per instance.
 */
package com.sellario.promotion.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class UpdateHelper {
    /**
     * current instance of the update helper
     */
    private static UpdateHelper instance;

    /**
     * activity for which this instance is alive
     */
    Activity activity;

    /**
     * the editor object to perform put or commit operations
     */
    private SharedPreferences.Editor editor;

    /**
     * the shared prefernces object to store and read values
     */
    private SharedPreferences prefs;

    /**
     * the platform for which we will fetch version info
     */
    private String platform;

    /**
     * version info instance
     */
    VersionInfo versionInfo;

    /**
     * initiates the data in the object
     * 
     * @param activity the activity to use as context
     */
    private UpdateHelper(Activity activity) {
        this.activity = activity;
        // Uses its own preferences file, separate from AdManager's, which holds only
        // LAST_FETCH_DATE.
        this.prefs = activity.getSharedPreferences("UPDATE_HELPER_PREFERENCES", Activity.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    /**
     * creates a new instance or returns the existing instance
     * 
     * @param activity the context for which the instance is being created
     * @return the singleton instance of the update helper class
     */
    public static UpdateHelper getInstance(Activity activity) {
        // The first caller's activity builds the instance; later non-null activities replace it so
        // dialogs and file access use the live activity.
        if (instance == null) {
            instance = new UpdateHelper(activity);
        } else if (activity != null) {
            // a later activity, e.g. after the app was left and opened again, replaces the old one
            instance.activity = activity;
        }
        return instance;
    }

    /**
     * writes the given data to virtual file system within the app
     * 
     * @param data the data to be written
     * @param fileName name of the file to write the data into
     * @return true if operation was succesful
     */
    private boolean writeFile(byte[] data, String fileName) {
        boolean result = false;
        try {
            Log.d("update", "writing file: " + fileName);
            // openFileOutput replaces the private file, the finally closes the stream even when
            // write throws, and any failure is reported only as false.
            FileOutputStream fos = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
            result = true;
        } catch (IOException e) {
            Log.d("update", "Error occured while writing: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * checks if it is time to fetch current version details
     * 
     * @return true if an fetch was done, false if no fetch
     */
    private boolean fetchIfDue() {
        // based on the reqDays, if it is due time to fetch we do so and return true
        boolean fetched = false;
        // Called only after versionInfo is parsed. A fetch happens when today is in reqDays and
        // the stored stamp is not recent; true is returned after any attempt, and on a failed
        // download versionInfo is kept as it was.
        int[] reqDays = versionInfo.getReqDays();
        int today = Utils.getCurrentDay();
        for (int day : reqDays) {
            if (day == today) {
                // fetch
                long fetchDate = prefs.getLong("LAST_FETCH_DATE", -1);
                // -1 is what is read when no fetch was ever stamped.
                if (!Utils.isRecentFetch(fetchDate, "update")) {
                    byte[] data = fetchVersionInfo();
                    if (data != null) {
                        // this will overwrite the previous data so updated
                        versionInfo = new Gson().fromJson(new String(data), VersionInfo.class);
                    }
                    fetched = true;
                    break;
                }
            }
        }
        return fetched;
    }

    /**
     * fetches the version info from server and saves it to file
     * 
     * @return the fetched bytes, or null on failure
     */
    private byte[] fetchVersionInfo() {
        // Builds the same query shape as AdManager.fetchAdDetails, ending in
        // ?appid=<package>&platform=<platform>&ver=1.0, but saves and returns the downloaded bytes
        // unchanged.
        byte[] bytes = null;

        // first build query url
        StringBuffer buff = new StringBuffer();

        // this is the url of the version service, the setting promotion.version.url when given
        String url = System.getProperty("promotion.version.url", "http://release-info.example/check");

        // add the query params to the StringBuffer
        buff.append(url);

        // add app id
        String appId = "?appid=" + activity.getPackageName();
        buff.append(appId);

        // add platform
        String platformStr = "&platform=" + platform;
        buff.append(platformStr);

        // add game version
        String ver = "&ver=1.0";
        buff.append(ver);

        bytes = Utils.downloadData(buff.toString(), "update");

        if (bytes != null) {
            // get other details also
            Log.d("update", "bytes recieved: " + new String(bytes));

            // save the time of succesful fetch
            long timeStamp = System.currentTimeMillis();
            // The stamp is written only after a successful download, so a failure keeps the
            // previous time and a later due check can try again.
            editor.putLong("LAST_FETCH_DATE", timeStamp);
            editor.commit();

            // save the data to the file in internal storage
            writeFile(bytes, "infoFile");
        }
        return bytes;
    }

    /**
     * controls generation of update dialog
     */
    public final void checkAndShowUpdate() {
        // compare the versions and then show the dialog
        if (this.versionInfo != null && !busy && !dialogShown) {
            // busy is set before the comparison, so a second call during the check or while the
            // dialog is open does nothing; it is cleared when no update is needed, when the lookup
            // fails, or by UpdateDialog's OK. Example: installed versionCode 5 with vcode 6 shows
            // the dialog, while 6 with 6 does not.
            busy = true;
            PackageManager manager = activity.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
                if (info.versionCode < this.versionInfo.getVersionCode()) {
                    // show dialog but only one
                    dialogShown = true;
                    Log.d("update", "message: " + this.versionInfo.getMessage());
                    (new UpdateDialog(this, activity, this.versionInfo.getMessage())).show();
                } else {
                    busy = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Clearing busy here lets a later call try the lookup again.
                busy = false;
            }
        }
    }

    /**
     * Set once a dialog is shown and never reset in this class, which keeps it to one dialog for
     * the life of the singleton.
     */
    private boolean dialogShown;

    /**
     * the method which must be called when it is time for version info to be loaded for the first time
     * 
     * @param platformStr the platform for which version info is fetched
     */
    public final void initialize(String platformStr) {
        // platform must be stored before any fetch because fetchVersionInfo puts it in the query.
        this.platform = platformStr;

        String responseStr = null;

        try {
            // read the data from file in internal storage first
            responseStr = Utils.readStream(activity.openFileInput("infoFile"));
        } catch (FileNotFoundException e) {
            // A missing "infoFile" is the first-run case, so the info is downloaded and saved
            // here; right after that, the stamp is fresh when fetchIfDue reads it.
            e.printStackTrace();

            // the file was not found so download and save to file
            byte[] data = fetchVersionInfo();
            if (data != null) {
                responseStr = new String(data);
            } else {
                // On a failed first download versionInfo stays null and fetchIfDue is skipped, so
                // checkAndShowUpdate and isUpdateAvailable both do nothing until initialize
                // succeeds.
                return;
            }
        }

        // parse it to version info
        this.versionInfo = new Gson().fromJson(responseStr, VersionInfo.class);

        // check if fetch is due
        fetchIfDue();
    }

    /**
     * true while the update dialog is handled
     */
    boolean busy;

    /**
     * checks if updation is available
     * 
     * @return true if updation is available at store
     */
    public final boolean isUpdateAvailable() {
        boolean available = false;
        // Same comparison as checkAndShowUpdate but without the flags or a dialog, so it can be
        // called any number of times; a null versionInfo or a failed lookup gives false.
        if (versionInfo != null) {
            PackageManager manager = activity.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
                if (info.versionCode < versionInfo.getVersionCode()) {
                    available = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return available;
    }

}
