/* Stand-in for the ObveFen SDK's PortalButton: the view that opens the ObveFen portal. */
package com.obvefen.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PortalButton extends View {
    public PortalButton(Context context) {
        super(context);
    }

    public PortalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
