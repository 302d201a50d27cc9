/*
 * Stand-in for the Audience Network SDK, which no registry serves: only the members that the app
 * calls. No ad ever loads, as on a phone with no ad network.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
