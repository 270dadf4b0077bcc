/*
 * Checks the toasts that the mediation test activity's listeners raise, under Robolectric. setUp
 * gives the activity a radio group with Interstitial and Banner choices, and show checks one of
 * them and clicks a y built over the activity, the group and a NetworkStatus for the test's
 * adapter. The adapter subclass keeps the AdDisplay its show returns, so sendAdEvents can fire
 * click, close and incentive events on that display. Every action is followed by idling the main
 * looper, so work posted there, such as toasts, has run before the asserts.
 */
package com.heyzap.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.heyzap.internal.Constants;
import com.heyzap.mediation.abstr.NetworkAdapter;
import com.heyzap.mediation.request.MediationRequest;
import com.heyzap.sdk.mediation.testactivity.NetworkStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediationTestListenersTest {
    private MediationTestActivity activity;
    private RadioGroup group;
    private NetworkAdapter.AdDisplay display;
    /**
     * Anonymous adapter whose show stores the display it returns in the display field;
     * sendAdEvents reads that field, so a show must come first.
     */
    private final NetworkAdapter adapter = new NetworkAdapter() {
        @Override
        public AdDisplay show(MediationRequest request) {
            return display = super.show(request);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MediationTestActivity.class).setup().get();
        group = new RadioGroup(activity);
        // Child order matters: show(0) picks Interstitial and show(1) picks Banner.
        for (String label : new String[] {"Interstitial", "Banner"}) {
            RadioButton button = new RadioButton(activity);
            // A generated id is unique in the group, so check can select the button by it.
            button.setId(View.generateViewId());
            button.setText(label);
            group.addView(button);
        }
        activity.setContentView(group);
    }

    private void show(int choice) {
        group.check(group.getChildAt(choice).getId());
        new y(activity, group, new NetworkStatus(adapter)).onClick(null);
        // Idle the main looper so anything posted by the click has run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fires the three events on the captured display, then idles so any toasts they post appear.
     */
    private void sendAdEvents() {
        display.clickEventStream.sendEvent(true);
        display.closeListener.sendEvent(true);
        display.incentiveListener.sendEvent(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchShowsTheFetchingToast() {
        new v(activity).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records toasts, so the latest toast text can be compared once the looper has
        // idled.
        assertEquals("Fetching (may take up to 60 seconds)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkedAdUnitIsShownThroughTheAdapterWithItsListeners() {
        // Fetching first is what lets the show succeed: failedDisplayShowsAToast shows the same
        // choice without a fetch and gets the failure toast.
        adapter.fetch(new MediationRequest(Constants.AdUnit.INTERSTITIAL, Constants.DEFAULT_TAG, activity));
        show(0);
        // Showing alone raises no toast; the three toasts below come only from the events.
        assertEquals(0, ShadowToast.shownToastCount());
        sendAdEvents();
        assertTrue(ShadowToast.showedToast("Clicked"));
        assertTrue(ShadowToast.showedToast("Closed"));
        assertTrue(ShadowToast.showedToast("Incentive complete"));
    }

    @Test
    public void bannerGetsNoListeners() {
        // Choice 1 is the Banner button; the same events as in the interstitial case must raise no
        // toast at all.
        show(1);
        sendAdEvents();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void failedDisplayShowsAToast() {
        // No fetch here, so the display attempt fails.
        show(0);
        assertEquals("Display Attempt Failed", ShadowToast.getTextOfLatestToast());
    }
}
