/*
 * Checks the update prompt in two ways: a launch whose server reports a newer vcode, and a helper
 * initialised from an infoFile written beforehand. A newer vcode gives one ConfirmDialog showing
 * the server's message, whose OK button starts the link and closes it, and the version info is
 * saved to infoFile. A saved vcode of 1 counts as not newer and makes no /check request. The tests
 * share AdManagerTest's server and helpers, and the helper singleton is cleared before the second
 * test builds its own.
 */
package com.sellario.promotion.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.sellario.octagon.GameHarness;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update check: the version info from the server or the saved infoFile, and its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {
    @After
    public void quietServers() {
        // Reuses AdManagerTest's cleanup so the shared server answers no ads and vcode 0 for the
        // tests that follow.
        new AdManagerTest().quietServers();
    }

    @Test
    public void newerVersionShowsOneDialogWhoseOkOpensTheLink() throws Exception {
        AdManagerTest.servers().setVersion("{'vcode':2,'link':'market://new','message':'Update!','req_days':[]}");
        GameHarness app = GameHarness.launch();
        // Runs a frame and sleeps for up to 200 rounds, stopping as soon as a dialog appears.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            app.frame(10);
            Thread.sleep(10);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update!", ((TextView) dialog.findViewById(ViewIds.confirmMessage)).getText().toString());
        dialog.findViewById(ViewIds.confirmOkButton).performClick();
        assertEquals("market://new", shadowOf(app.activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(new File(app.activity.getFilesDir(), "infoFile").exists());

        // A second check after the dialog was answered is expected to open no new dialog, so the
        // latest dialog is still the same one.
        UpdateHelper.getInstance(null).checkAndShowUpdate();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    private static UpdateHelper helper(Activity activity, int vcode) throws Exception {
        // The infoFile is written before initialize so the helper takes the saved version; the
        // zero /check count below shows the server was not asked.
        Files.write(new File(activity.getFilesDir(), "infoFile").toPath(),
                ("{'vcode':" + vcode + ",'link':'market://new','req_days':[]}").getBytes());
        UpdateHelper helper = UpdateHelper.getInstance(activity);
        helper.initialize("android");
        return helper;
    }

    @Test
    public void savedVersionNotNewerShowsNoDialogAndCancelOnlyDismisses() throws Exception {
        AdManagerTest.serve(0);
        AdManagerTest.reset(UpdateHelper.class);
        Activity activity = AdManagerTest.activity();
        // A vcode of 1 is expected not to be above the app's version, so there is no update and no
        // dialog.
        UpdateHelper same = helper(activity, 1);
        assertFalse(same.isUpdateAvailable());
        same.checkAndShowUpdate();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, AdManagerTest.requests("/check"));

        // The app opened again later, with a newer version saved by then.
        Activity next = AdManagerTest.activity();
        // getInstance with the new activity is expected to rebind the helper, so the dialog
        // belongs to that activity.
        UpdateHelper newer = helper(next, 2);
        assertTrue(newer.isUpdateAvailable());
        newer.checkAndShowUpdate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(next, ((ConfirmDialog) dialog).activity);
        // Cancel only dismisses the dialog; no activity is started.
        dialog.findViewById(ViewIds.confirmCancelButton).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(next).getNextStartedActivity());
    }
}
