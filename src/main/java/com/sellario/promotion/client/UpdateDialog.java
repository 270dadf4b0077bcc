/*
 * Update dialog: OK opens the version link through the helper's activity and clears busy;
 * dialogShown stays set, so no second dialog follows.
 */
package com.sellario.promotion.client;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

final class UpdateDialog extends ConfirmDialog {
    final UpdateHelper helper;

    UpdateDialog(UpdateHelper helper, Activity activity, String message) {
        super(activity, message);
        this.helper = helper;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(helper.versionInfo.getLink()));
        helper.activity.startActivity(intent);
        helper.busy = false;
    }
}
