/*
 * Shows one cached ad image full screen as a clickable button and reports the user's choice back.
 * onCreate reads the extras that AdManager.showFullScreenAd sets: the image path, the link, and
 * whether to show the yes/no overlay with a message or a plain close button. onClick opens the
 * link for the ad button and otherwise finishes with RESULT_OK or RESULT_CANCELED.
 */
package com.sellario.promotion.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Activity class showing full screen ads arranged by appropriate layouts
 * 
 */
public class FullAdActivity extends Activity implements View.OnClickListener {
    // implementing click listener so that we use a single listener for all buttons

    /**
     * store the link to ad
     */
    private String link;

    @Override
    public void onClick(View view) {
        // Opening the link starts another activity without finishing this one, so after coming
        // back the user still answers or closes.
        if (view.getId() == ViewIds.adButton) {
            // for ad button we open the link
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } else if (view.getId() == ViewIds.adDialogYesButton
                || view.getId() == ViewIds.closeButton) {
            // for yes button in the simulated dialog window or the close button we send result ok and finish
            setResult(RESULT_OK, new Intent());
            // Yes and close both return RESULT_OK, so the caller can't tell them apart; an empty
            // Intent is attached as the result data.
            finish();
        } else if (view.getId() == ViewIds.adDialogNoButton) {
            // for no button in the simulated dialog window we send result canceled and finish
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fullAdLayout);

        Intent intent = this.getIntent();
        // link is kept in a field because onClick needs it after onCreate returns.
        this.link = intent.getStringExtra("link");

        // if it is the post game type we show the ad type dialog
        if (intent.getBooleanExtra("ad_type", false)) {

            // we show the dialog
            View dialogView = findViewById(ViewIds.adDialogView);
            // Only in this branch are the dialog and its overlay made visible and the yes/no
            // buttons wired; the close button is left as the layout sets it.
            dialogView.setVisibility(View.VISIBLE);

            // we also show the dialog overlay
            View dialogOverlay = findViewById(ViewIds.adDialogOverlay);
            dialogOverlay.setVisibility(View.VISIBLE);

            // we set the message
            String message = intent.getStringExtra("message");
            TextView messageView = (TextView) findViewById(ViewIds.adDialogMessage);
            messageView.setText(message);

            // we add click listeners to yes and no button
            Button yesButton = (Button) findViewById(ViewIds.adDialogYesButton);
            yesButton.setOnClickListener(this);
            Button noButton = (Button) findViewById(ViewIds.adDialogNoButton);
            noButton.setOnClickListener(this);
        } else {
            // otherwise we show the close button
            ImageButton closeButton = (ImageButton) findViewById(ViewIds.closeButton);
            // The close button is made visible and wired only when ad_type is false or absent.
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(this);
        }

        Log.d("Cross", "decoding bitmap from byte array");
        String imagePath = intent.getStringExtra("ad_details");

        // we show the image in the button
        Button adButton = (Button) findViewById(ViewIds.adButton);
        // createFromPath returns null when the path is null or the file can't be decoded; the
        // button then keeps its layout background but still opens the link.
        Drawable d = Drawable.createFromPath(imagePath);
        if (d != null)
            adButton.setBackgroundDrawable(d);
        adButton.setOnClickListener(this);
    }
}
