/*
 * Stand-in for the Audience Network SDK, which no registry serves: only the members that the app
 * calls. No ad ever loads, as on a phone with no ad network.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
