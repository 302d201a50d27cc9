/*
 * Stand-in for the Audience Network SDK, which no registry serves: only the members that the app
 * calls. No ad ever loads, as on a phone with no ad network.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
