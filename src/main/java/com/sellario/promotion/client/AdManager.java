/*
 * Keeps one process-wide manager that loads the ad feed, caches its images and shows a full-screen
 * ad. startFetch must be called first: it records the platform and runs FetchRunnable on a new
 * thread, which reads the saved "ad_details" file or downloads the feed through fetchAdDetails,
 * sets adResponse, and may refetch through fetchIfDue. prepareAds drops ads for installed apps and
 * stores each image in the cache folder, and the enriched JSON is written back to "ad_details".
 * showFullScreenAd runs on the caller's thread, reads the shared adResponse and a rotating index
 * in SharedPreferences, and launches FullAdActivity for a result.
 */
package com.sellario.promotion.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * this is the central class which controls every thing; it follows the singleton pattern.
 */
public final class AdManager {
    /**
     * the request code FullAdActivity is started with
     */
    public static final int FULL_AD_REQUEST = 10000;

    /**
     * current instance of the ad manager
     */
    private static AdManager instance;

    /**
     * activity for which this instance is alive
     */
    Activity activity;

    /**
     * the editor object to perform put or commit operations
     */
    private SharedPreferences.Editor editor;

    /**
     * total ads available
     */
    AdResponse adResponse;

    /**
     * the sharedprefernces object to store and read values
     */
    SharedPreferences prefs;

    /**
     * the platform for which we will fetch ads
     */
    String platform;

    /**
     * initiates the data in the object
     * 
     * @param activity the activity to use as context
     */
    private AdManager(Activity activity) {
        this.activity = activity;
        // One preferences file holds both KEY_AD_INDEX, the next ad to try, and
        // KEY_LAST_FETCH_DATE; the single editor made here is reused by saveAdIndex and
        // fetchAdDetails.
        this.prefs = activity.getSharedPreferences("AD_FETCH_PREFERENCES",
                Activity.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    /**
     * creates a new instance or returns the existing instance
     * 
     * @param activity the context for which the instance is being created
     * @return the singleton instance of the ad manager class
     */
    public static AdManager getInstance(Activity activity) {
        // The first caller's activity builds the instance, so a null activity on that first call
        // throws when the constructor reads its preferences. Later non-null activities replace the
        // stored one, so intents and file access use the live activity.
        if (instance == null) {
            instance = new AdManager(activity);
        } else if (activity != null) {
            // a later activity, e.g. after the app was left and opened again, replaces the old one
            instance.activity = activity;
        }
        return instance;
    }

    /**
     * saves the index of the next ad to show
     * 
     * @param index the new index to be saved
     */
    private void saveAdIndex(int index) {
        // commit writes synchronously, so the new index is stored before showFullScreenAd returns.
        this.editor.putInt("KEY_AD_INDEX", index);
        this.editor.commit();
    }

    /**
     * download the ad images
     * 
     * @param allAds list of available ads read from json
     */
    protected void prepareAds(List<AdItem> allAds) {
        // first check the links, and download if needed
        Log.d("Cross", "checking resources");

        // Works in two passes over the given list: first it removes ads whose appId resolves to an
        // installed package, then it downloads images for the remaining ads that lack a local
        // path. The list and its items are changed in place, so callers serialize the same
        // response afterwards to keep the new paths.
        if (allAds != null) {
            // first remove the installed apps from ad list
            Log.d("Cross", "removing ads for apps which are already installed");
            // Removal is deferred to a second loop because removing from allAds while a for-each
            // loop walks it would throw ConcurrentModificationException.
            List<AdItem> installedAds = new ArrayList<AdItem>();
            PackageManager pm = activity.getPackageManager();
            if (pm != null) {
                Log.d("Cross", "package manager in not null.");
                for (AdItem item : allAds) {
                    try {
                        // getApplicationInfo throws NameNotFoundException for a package that isn't
                        // installed, so the catch is the normal path that keeps the ad; a found
                        // package marks it for removal.
                        ApplicationInfo info = pm.getApplicationInfo(item.getAppId().trim(),
                                PackageManager.GET_META_DATA);
                        if (info != null) {
                            Log.d("Cross", "already installed: " + item.getAppId());
                            installedAds.add(item);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                // remove from original list
                for (AdItem item : installedAds) {
                    allAds.remove(item);
                }
            }

            // now save the remaining ads locally
            for (AdItem item : allAds) {
                String path = item.getImageLocalPath();
                // Ads that already carry a path from an earlier saved copy are skipped, so each
                // image downloads once; a blank or whitespace-only path counts as missing.
                if (path == null || path.trim().equals("")) {
                    // this means we need to see if image is available to download
                    Log.d("Cross", "image path is empty");
                    String url = item.getImageLink();

                    // A null result leaves the path unset: the ad stays in the list,
                    // showFullScreenAd passes over it, and the next prepareAds pass tries the
                    // download again.
                    byte[] imageBytes = Utils.downloadImage(url, "Cross");

                    // Example: for a url ending in "?img=a.png" the file name is "a.png"; with no
                    // '=', indexOf gives -1 and substring(0) keeps the whole url as the name.
                    if (imageBytes != null) {
                        // the file name is the part of the url after '='
                        String fileName = url.substring(url.indexOf("=") + 1);

                        // this is app cache dir
                        String dirPath = activity.getCacheDir() + "/AdsImageCache";
                        final File dirFile = new File(dirPath);

                        if (!dirFile.exists()) {
                            // mkdir makes just this one folder under the cache dir, and its result
                            // is only logged.
                            boolean result = dirFile.mkdir();
                            Log.d("Cross", "folder created: " + dirPath + "| " + result);
                        }

                        String filePath = dirPath + "/" + fileName;
                        // The name comes from the url, so a name holding "../" could resolve
                        // outside AdsImageCache; such items are skipped without writing anything.
                        if (!isInsideDirectory(dirFile, new File(filePath))) {
                            Log.d("Cross", "image file outside cache folder: " + fileName);
                            continue;
                        }
                        // An existing file with the same name is reused without comparing
                        // contents, so two ads whose urls share the part after '=' share one
                        // image.
                        if (new File(filePath).exists()) {
                            // image already there
                        } else {
                            // write file
                            if (!Utils.saveFile(filePath, imageBytes)) {
                                // After a failed save the path stays unset, so the ad isn't shown
                                // and is retried on a later pass.
                                continue;
                            }
                        }

                        // Reached only once the file exists, which keeps the rule showFullScreenAd
                        // relies on: a non-blank path points to a saved image.
                        item.setImageLocalPath(filePath);
                    }
                }
            }
        } else {
            // list of ads is null, nothing to do
            Log.d("Cross", "Ads list is null");
        }
    }

    /**
     * checks that the given file lies within the given directory
     * 
     * @param dir the directory that must contain the file
     * @param file the file to check
     * @return true if the file is inside the directory
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            // Appending the separator stops a sibling folder such as AdsImageCacheX from passing
            // the prefix test, while canonical paths resolve ".." parts; any IOException counts as
            // outside.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * writes the given data to virtual file system within the app
     * 
     * @param data the data to be written
     * @param fileName name of the file to write the data into
     * @return true if operation was succesful
     */
    final boolean writeFile(byte[] data, String fileName) {
        boolean result = false;
        try {
            Log.d("Cross", "writing file: " + fileName);
            // openFileOutput with MODE_PRIVATE replaces the file in the app's private files
            // folder; the finally closes the stream even if write throws, and any failure only
            // makes the method return false.
            FileOutputStream fos = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
            result = true;
        } catch (IOException e) {
            Log.d("Cross", "Error occured while writing: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * reads the ad details from saved file
     * 
     * @return the saved ads json, or null if it could not be read
     */
    final String readAdDetails() {
        // first store the contents of the file to string
        String contents = null;
        BufferedReader input = null;
        try {
            // A missing "ad_details" raises FileNotFoundException, which is an IOException, so a
            // first run returns null, which FetchRunnable treats as nothing saved. readLine drops
            // the line breaks, so the lines are joined without them.
            input = new BufferedReader(
                    new InputStreamReader(activity.openFileInput("ad_details")));
            StringBuffer buffer = new StringBuffer();
            String line;

            while ((line = input.readLine()) != null) {
                buffer.append(line);
            }
            input.close();
            contents = buffer.toString();
        } catch (IOException e1) {
            e1.printStackTrace();
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return contents;
    }

    /**
     * fetches ad details from server
     * 
     * @param platform comma separated string of platform for which we are fetching ads
     * @return the bytes that were written to file
     */
    final byte[] fetchAdDetails(String platform) {
        // Builds the request from the feed url plus the query; for package a.b and platform
        // "android" it ends in ?appid=a.b&platform=android&ver=1.0. The platform is appended as
        // given, without encoding.
        byte[] bytes = null;

        // first build query url
        StringBuffer buff = new StringBuffer();

        // this is the url of the ad service, the setting promotion.feed.url when given
        String url = System.getProperty("promotion.feed.url", "http://ads.example/feed");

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

        Log.d("Cross", "fetching promotion data: " + platform);
        bytes = Utils.downloadData(buff.toString(), "Cross");

        if (bytes != null) {
            // get other details also
            String jsonString = new String(bytes);
            Log.d("Cross", "bytes recieved: " + jsonString);
            Gson gson = new Gson();
            // A body that isn't valid JSON makes Gson throw JsonSyntaxException, which isn't
            // caught here and goes on to the caller.
            AdResponse response = gson.fromJson(jsonString, AdResponse.class);

            Log.d("Cross", "fetching resources");
            prepareAds(response.getAds());

            // building new response with img path added to it and save to file
            bytes = gson.toJson(response).getBytes();
            Log.d("Cross", "New bytes: " + new String(bytes));

            // save the time of succesful fetch
            long timeStamp = System.currentTimeMillis();
            // The fetch time is stamped only after a successful download and before the file is
            // written; fetchIfDue later passes it to Utils.isRecentFetch.
            editor.putLong("KEY_LAST_FETCH_DATE", timeStamp);
            editor.commit();

            // save the data to the file in internal storage
            writeFile(bytes, "ad_details");
        } else {
            // handle failures here
            Log.d("Cross", "bytes are null");
        }
        return bytes;
    }

    /**
     * lets the ad manager check if it is time to fetch new data from json. if it is so it fetches the
     * data and resets the saved ad index
     * 
     * @return true if a fetch was done, else false.
     */
    boolean fetchIfDue() {
        // Requires adResponse to be set. A fetch happens only when the value from
        // Utils.getCurrentDay appears in reqDays and the stored stamp is not recent, where -1 is
        // what is read if no fetch was ever stamped. Duplicate days only repeat the same check.
        // The method returns true after any attempt, even a failed download, so FetchRunnable then
        // skips its own prepareAds and write.
        boolean fetched = false;

        Log.d("Cross", "checking if time to fetch new data!");

        int[] availableDays = adResponse.getReqDays();

        // now check if current day matches one of the available days
        int today = Utils.getCurrentDay();
        for (int day : availableDays) {
            if (day == today) {
                // check if current time is proper to fetch
                long previousFetchTime = prefs.getLong("KEY_LAST_FETCH_DATE", -1);

                if (!Utils.isRecentFetch(previousFetchTime, "Cross")) {
                    // now fetch the json again and update the ad details
                    byte[] data = fetchAdDetails(platform);
                    // A new feed restarts the rotation at the first ad, since an old index may
                    // refer to a different list.
                    if (data != null) {
                        // save the index
                        saveAdIndex(0);

                        // convert to adResponse and replace previous one
                        Gson gson = new Gson();
                        // Parsing the returned bytes instead of the raw download keeps the image
                        // paths prepareAds added.
                        adResponse = gson.fromJson(new String(data), AdResponse.class);
                    }
                    fetched = true;
                    break;
                }
            }
        }
        return fetched;
    }

    /**
     * starts loading the ads on a background thread
     * 
     * @param platform the platform for which ads are fetched
     */
    public final void startFetch(String platform) {
        // platform is stored on the shared instance before the thread starts because FetchRunnable
        // and ScheduledFetchRunnable read am.platform; each call starts a separate thread.
        this.platform = platform;
        new Thread(new FetchRunnable(this)).start();
    }

    /**
     * shows the full screen ad to the user
     * 
     * @return true if an ad was shown
     */
    public final boolean showFullScreenAd() {
        boolean shown = false;
        Log.d("Cross", "showFullScreenAd called");

        // we set up the ad here
        Log.d("Cross", "getRandomFullScreenAdInfo() called");
        AdItem matched = null;
        // adResponse stays null until the background fetch finishes, so calls before then show
        // nothing and return false.
        if (adResponse != null) {
            List<AdItem> ads = adResponse.getAds();
            // The search starts at the saved index and wraps once around the list. Example: with 5
            // ads and saved index 3 it tries 3, 4, 0, 1, 2; if ad 0 matches, 1 is saved so the
            // next call starts after it. An empty list skips the loop, and a saved index past the
            // end still works because of the modulo.
            int baseIndex = prefs.getInt("KEY_AD_INDEX", 0);
            int items = ads.size();
            for (int i = 0; i < items; i++) {
                // find index at which works
                int index = (baseIndex + i) % items;
                AdItem currentAd = ads.get(index);
                Log.d("Cross", "image path: " + currentAd.getImageLocalPath());

                // ad types 4 and 1 only
                if (currentAd.getAdType() == 4 || currentAd.getAdType() == 1) {
                    // Ads whose image hasn't been cached yet are passed over rather than waited
                    // for.
                    if (currentAd.getImageLocalPath() != null
                            && !currentAd.getImageLocalPath().trim().equals("")) {
                        matched = currentAd; // this should be saved
                        // The index is saved as soon as a match is found, before the file check
                        // below, so a missing file still advances the rotation.
                        saveAdIndex((index + 1) % items);
                        break;
                    }
                }
            }
        } else {
            Log.d("Cross", "adDetails is null");
        }
        // we have obtained the available ad, if it is null we return
        if (matched == null) {
            Log.d("Cross", "ad is null");
        } else {
            // The cache folder can be cleared after prepareAds ran, so the file is checked again;
            // if it is gone nothing is shown and false is returned.
            String imagePath = matched.getImageLocalPath();

            // check if file is available before showing it to user
            if ((new File(imagePath)).exists()) {
                Log.d("Cross", "file exist");
                shown = true;

                // we create the intent
                Intent intent = new Intent(activity, FullAdActivity.class);

                // FullAdActivity reads the image path under "ad_details" and the click target
                // under "link", and with ad_type true it shows the yes/no overlay with the message
                // instead of a close button.
                intent.putExtra("ad_details", imagePath);

                intent.putExtra("link", matched.getAppLink());

                // create the message
                String message = "Sure to quit?";
                intent.putExtra("message", message);
                intent.putExtra("ad_type", true);
                // The result returns to the calling activity's onActivityResult with request code
                // FULL_AD_REQUEST: RESULT_OK for yes or close, RESULT_CANCELED for no.
                activity.startActivityForResult(intent, FULL_AD_REQUEST);
            }
        }
        return shown;
    }
}
