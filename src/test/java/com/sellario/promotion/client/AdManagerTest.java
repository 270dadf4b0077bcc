/*
 * Exercises the promotion client against a local PromotionServer that is kept in
 * GameHarness.servers and shared by every test. It covers the first fetch and the saved ad_details
 * file with its cached images, the dropping of installed apps and bad image names, and the
 * deferred fetch without a network. It also covers the refetch rule of a listed weekday plus a
 * day's age, the rotation of the full-screen ad, its two dialog forms, and the ad shown on leaving
 * the app. Helpers build single-quoted JSON feeds, reset the AdManager singleton by reflection,
 * and poll or join the background fetch threads. Each test calls serve first so request counts
 * start at zero, and quietServers restores an empty feed afterwards.
 */
package com.sellario.promotion.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellario.octagon.GameHarness;
import com.sellario.screens2.HomeScreen;
import com.sellario.standins.PromotionServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Cross-promotion: the feed fetch and its refetch rules, and the full-screen ad on quitting.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Day of the week as Calendar numbers it, 1 for Sunday through 7 for Saturday, used as the
     * feed's req_days entry; it is read once when the class loads.
     */
    static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

    /** The servers, answering the feed with the ads and any image name with a small PNG. */
    static PromotionServer serve(int reqDay, String... ads) {
        // A 2x2 bitmap is encoded as PNG on every call; the quality argument has no effect for
        // PNG, which is lossless.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        servers().setImage(png.toByteArray());
        servers().setFeed(feed(reqDay, ads));
        // Clearing the log last means requests() counts only what happens after this call, so
        // every test that starts with serve sees zero.
        servers().getRequests().clear();
        return servers();
    }

    static PromotionServer servers() {
        // Starts the server lazily on first use and keeps it in a static field of GameHarness, so
        // one server answers every test class in the run; a start failure becomes an unchecked
        // exception, so callers need no throws clause.
        try {
            if (GameHarness.servers == null) {
                GameHarness.servers = PromotionServer.start();
            }
            return GameHarness.servers;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String feed(int reqDay, String... ads) {
        // Single quotes are not strict JSON, but Gson's fromJson parses leniently. For example,
        // feed(3, a, b) gives {'ads':[a,b],'req_days':[3]}, and feed(0) gives an empty ad list
        // with day 0, which no Calendar weekday equals.
        return "{'ads':[" + String.join(",", ads) + "],'req_days':[" + reqDay + "]}";
    }

    static String ad(int type, String appId, String image) {
        // The image link is this server's /image endpoint with the name as a query value, so ad(1,
        // "com.other.a", "a.png") asks for /image?name=a.png; the first-start test expects that
        // name to become the cached file name.
        return "{'adtype':" + type + ",'appid':'" + appId + "','applink':'market://" + appId
                + "','imagelink':'" + servers().url("/image?name=" + image) + "'}";
    }

    static Activity activity() {
        // setup runs the activity through create, start and resume, giving a resumed activity
        // whose shadow records the intents it starts.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A new manager for the activity, as on the app's first start. */
    static AdManager manager(Activity activity) throws ReflectiveOperationException {
        // Clearing the static instance makes getInstance build a new manager for this activity
        // instead of handing back one left by an earlier test.
        reset(AdManager.class);
        return AdManager.getInstance(activity);
    }

    static void reset(Class<?> singleton) throws ReflectiveOperationException {
        // Works for any class with a static field named exactly instance; getDeclaredField throws
        // NoSuchFieldException otherwise, and set(null, ...) needs the field to be static.
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times with 10 ms sleeps, about ten seconds, and stops early once done;
        // the final assert makes a timeout fail the test rather than pass silently.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The thread running the runnable's class, if any. */
    static Thread running(Class<?> runnable) {
        // Matches a thread whose current stack has a frame with exactly this class name, so a
        // thread is found only while the runnable's own methods are on its stack; the first match
        // wins, and the map's iteration order is unspecified.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals(runnable.getName())) {
                    return thread;
                }
            }
        }
        return null;
    }

    static void join(Class<?> runnable) throws InterruptedException {
        // Waits for the runnable's thread so its file writes and requests are finished before the
        // asserts; if no such thread is running, it returns at once.
        Thread thread = running(runnable);
        if (thread != null) {
            thread.join();
        }
    }

    static long requests(String prefix) {
        // Counts logged request paths with the prefix since the last serve, so "/feed" counts
        // every feed fetch, whatever its query.
        return servers().getRequests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    static String read(File file) {
        try {
            // Any IOException, including a file not yet written, gives an empty string, so await
            // conditions on the file stay false until the file exists.
            return new String(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return "";
        }
    }

    /** Puts the servers back to answering no ads and no newer version, for the tests after. */
    @After
    public void quietServers() {
        serve(0);
        servers().setVersion("{'vcode':0,'req_days':[]}");
    }

    @Test
    public void firstStartFetchesTheFeedAndSavesItWithTheImagesInTheCache() throws Exception {
        PromotionServer servers = serve(0, ad(1, "com.other.a", "a.png"));
        // Launching the app from a clean start is expected to begin the first fetch by itself.
        GameHarness app = GameHarness.launch();
        File saved = new File(app.activity.getFilesDir(), "ad_details");
        // The saved file is expected to gain imagelocalpath only once the image has been handled,
        // so the test waits for that text and then joins the fetch thread before checking.
        await(() -> read(saved).contains("imagelocalpath"));
        join(FetchRunnable.class);

        File image = new File(app.activity.getCacheDir(), "AdsImageCache/a.png");
        AdItem item = new Gson().fromJson(read(saved), AdResponse.class).getAds().get(0);
        assertEquals(image.getPath(), item.getImageLocalPath());
        assertTrue(image.length() > 0);
        // The feed request carries the app id, the platform and the version name 1.0 as query
        // values.
        assertTrue(servers.getRequests().contains("/feed?appid=com.sellario.octagon&platform=android&ver=1.0"));
        // One ad in the feed means exactly one image download.
        assertEquals(1, requests("/image"));
        // getInstance(null) relies on the launch having already created the manager; the stored
        // fetch time must fall within the last minute.
        long fetched = AdManager.getInstance(null).prefs.getLong("KEY_LAST_FETCH_DATE", -1);
        assertTrue(System.currentTimeMillis() - fetched < 60000);
    }

    @Test
    public void installedAppsAreDroppedAndImageNamesOutsideTheCacheSkipped() throws Exception {
        serve(0);
        Activity activity = activity();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.other.b";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = "com.other.b";
        // Registers com.other.b as installed in Robolectric's package manager, so the manager sees
        // that app as present.
        shadowOf(activity.getPackageManager()).installPackage(installed);

        List<AdItem> ads = new Gson().fromJson(feed(0, ad(1, "com.other.b", "b.png"),
                ad(1, "com.other.c", "../c.png")), AdResponse.class).getAds();
        // prepareAds is expected to change the list in place: the ad for the installed app is
        // removed, and the ad whose image name climbs out of the folder is kept with no local
        // image.
        manager(activity).prepareAds(ads);
        assertEquals(1, ads.size());
        assertEquals("com.other.c", ads.get(0).getAppId());
        assertNull(ads.get(0).getImageLocalPath());
        // AdsImageCache/../c.png would resolve to cacheDir/c.png, so this checks that the name was
        // not followed out of the cache folder.
        assertFalse(new File(activity.getCacheDir(), "c.png").exists());
    }

    @Test
    public void withoutNetworkTheFetchIsScheduledForLater() throws Exception {
        serve(0);
        Activity activity = activity();
        ShadowConnectivityManager network = shadowOf(activity.getSystemService(ConnectivityManager.class));
        // A null active network makes the device look offline.
        network.setActiveNetworkInfo(null);
        manager(activity).startFetch("android");
        // While offline, the manager is expected to leave a ScheduledFetchRunnable thread waiting
        // instead of requesting the feed.
        await(() -> running(ScheduledFetchRunnable.class) != null);
        assertEquals(0, requests("/feed"));

        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Once the device is online, interrupting the waiting thread is expected to cut its wait
        // short, so the fetch runs and writes ad_details within await's ten seconds.
        running(ScheduledFetchRunnable.class).interrupt();
        await(() -> new File(activity.getFilesDir(), "ad_details").exists());
    }

    @Test
    public void laterStartRefetchesOnARequestDayAndRewritesTheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A saved feed listing today as a request day is written before launch; the new ad's app
        // id in the file shows that the launch refetched and rewrote it.
        Files.write(new File(context.getFilesDir(), "ad_details").toPath(), feed(TODAY).getBytes());
        serve(TODAY, ad(1, "com.other.new", "n.png"));
        GameHarness app = GameHarness.launch();
        await(() -> read(new File(app.activity.getFilesDir(), "ad_details")).contains("com.other.new"));
    }

    @Test
    public void refetchOnlyOnAListedDayWhenTheLastFetchIsADayOld() throws Exception {
        serve(TODAY);
        AdManager manager = manager(activity());
        long hour = 3600000L;
        // TODAY % 7 + 1 is the following weekday: Saturday (7) gives 1, Sunday, and Tuesday (3)
        // gives 4, so the saved feed lists only tomorrow.
        manager.adResponse = new Gson().fromJson(feed(TODAY % 7 + 1), AdResponse.class);
        // commit writes synchronously, so fetchIfDue reads this time; 25 hours is older than a
        // day, but today is not listed, so no fetch happens.
        manager.prefs.edit().putLong("KEY_LAST_FETCH_DATE", System.currentTimeMillis() - 25 * hour).commit();
        assertFalse(manager.fetchIfDue());

        manager.adResponse = new Gson().fromJson(feed(TODAY), AdResponse.class);
        // Today is listed, but only 23 hours have passed since the last fetch, so there is still
        // no fetch and no feed request.
        manager.prefs.edit().putLong("KEY_LAST_FETCH_DATE", System.currentTimeMillis() - 23 * hour).commit();
        assertFalse(manager.fetchIfDue());
        assertEquals(0, requests("/feed"));

        manager.prefs.edit().putLong("KEY_LAST_FETCH_DATE", System.currentTimeMillis() - 25 * hour).commit();
        // Both conditions now hold, 25 hours and today listed, so exactly one feed request is
        // made.
        assertTrue(manager.fetchIfDue());
        assertEquals(1, requests("/feed"));
    }

    @Test
    public void fullScreenAdRotatesOverTypesOneAndFourWithAnImage() throws Exception {
        Activity activity = activity();
        AdManager manager = manager(activity);
        File image = new File(activity.getCacheDir(), "i.png");
        // An empty file is enough here; the ads below only need the file to exist.
        image.createNewFile();
        String path = ",'imagelocalpath':'" + image.getPath() + "'}";
        // Four ads in order: type 2 with the image, type 1 with it, type 4 with no image path, and
        // type 4 with it; each path string also closes its ad's braces.
        manager.adResponse = new Gson().fromJson("{'ads':[{'adtype':2,'applink':'t2'" + path
                + ",{'adtype':1,'applink':'t1'" + path + ",{'adtype':4,'applink':'n4'},{'adtype':4,'applink':'t4'"
                + path + "]}", AdResponse.class);
        // The expected rotation uses only the type 1 and type 4 ads that have an existing image,
        // giving t1, t4 and back to t1, and skipping t2 and n4.
        for (String link : new String[] {"t1", "t4", "t1"}) {
            assertTrue(manager.showFullScreenAd());
            assertEquals(link, shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("link"));
        }
        // The app opened again later starts the ad from its new activity.
        Activity next = activity();
        // getInstance with a new activity is expected to rebind the existing manager to that
        // activity.
        assertSame(next, AdManager.getInstance(next).activity);
        image.delete();
        // With the image deleted, no ad qualifies, so nothing is shown and the call returns false.
        assertFalse(manager.showFullScreenAd());
    }

    @Test
    public void fullAdDialogNoCancelsAndCloseFormClosesAndOpensTheLink() {
        // ad_type true selects the confirm form with a message and Yes and No buttons; false
        // selects the form with an ad button and a close button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullAdActivity.class)
                .putExtra("link", "market://x").putExtra("message", "Sure?").putExtra("ad_type", true);
        FullAdActivity dialog = Robolectric.buildActivity(FullAdActivity.class, intent).setup().get();
        assertEquals("Sure?", ((TextView) dialog.findViewById(ViewIds.adDialogMessage)).getText().toString());
        dialog.findViewById(ViewIds.adDialogNoButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());

        // putExtra changes the same intent object that the first activity was built from, now
        // switched to the ad form.
        FullAdActivity close = Robolectric.buildActivity(FullAdActivity.class, intent.putExtra("ad_type", false))
                .setup().get();
        close.findViewById(ViewIds.adButton).performClick();
        // The ad button is expected to start the link as intent data and leave the close button
        // visible.
        assertEquals("market://x", shadowOf(close).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, close.findViewById(ViewIds.closeButton).getVisibility());
        close.findViewById(ViewIds.closeButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(close).getResultCode());
        assertTrue(close.isFinishing());
    }

    private static void leave(GameHarness app) {
        // Reaches the home screen, lets it settle for 40 frames, presses back and taps the leave
        // button, which is the path that quits the app.
        app.runUntil(HomeScreen.class);
        app.frames(40);
        app.pressBack();
        app.tap(GameHarness.find("leave"));
        app.frames(20);
    }

    @Test
    public void leavingShowsTheAdWhoseYesQuitsOrQuitsAtOnceWithoutAnAd() throws Exception {
        serve(0, ad(1, "com.other.a", "a.png"));
        GameHarness app = GameHarness.launch();
        // Waits until the fetch has loaded a response and joins its thread, so leaving finds an ad
        // to show.
        await(() -> AdManager.getInstance(null).adResponse != null);
        join(FetchRunnable.class);
        leave(app);
        IntentForResult shown = shadowOf(app.activity).getNextStartedActivityForResult();
        // The ad is started for a result with request code 10000, and the game waits for it
        // instead of finishing.
        assertEquals(10000, shown.requestCode);
        assertFalse(app.activity.isFinishing());
        FullAdActivity ad = Robolectric.buildActivity(FullAdActivity.class, shown.intent).setup().get();
        ad.findViewById(ViewIds.adDialogYesButton).performClick();
        // Delivers the Yes result back to the game's activity as the system would, after which the
        // game is expected to finish.
        shadowOf(app.activity).receiveResult(shown.intent, shadowOf(ad).getResultCode(), null);
        assertTrue(app.activity.isFinishing());

        // The ad_details saved in the first part is deleted and the feed emptied, so the
        // relaunched app has no ad to show.
        new File(app.activity.getFilesDir(), "ad_details").delete();
        serve(0);
        app = GameHarness.launch();
        leave(app);
        assertNull(shadowOf(app.activity).getNextStartedActivityForResult());
        // Without an ad, leaving finishes the activity at once and starts nothing for a result.
        assertTrue(app.activity.isFinishing());
    }
}
