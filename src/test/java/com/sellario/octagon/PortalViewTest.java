/*
 * Checks that PortalView forwards logged actions to ObveFen and shows or hides its PortalButton,
 * and that it only accepts a PortalButton. The main looper is idled before each visibility check
 * so work posted to the main thread has run.
 */
package com.sellario.octagon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.obvefen.api.PortalButton;
import com.obvefen.api.ext.ObveFen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PortalViewTest {
    @Test
    public void logsActionsAndShowsOrHidesTheButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PortalButton button = new PortalButton(activity);
        activity.setContentView(button);
        PortalView portal = new PortalView(button);

        portal.logAction("level_won");
        // The action appears in the shared ObveFen instance's log of actions.
        assertTrue(ObveFen.getInstance().getLoggedActions().contains("level_won"));

        portal.setVisible(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, button.getVisibility());
        portal.setVisible(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test(expected = ClassCastException.class)
    public void otherViewsThrow() {
        // A plain View is rejected at construction with ClassCastException.
        new PortalView(new View(RuntimeEnvironment.getApplication()));
    }
}
