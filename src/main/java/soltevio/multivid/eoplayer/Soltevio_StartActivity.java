/*
 * Start screen that leads to Soltevio_MainActivity. When Const.isShow is true it loads a banner,
 * an interstitial and a native ad whose view is built only once loaded. A tap on start shows the
 * interstitial if it has loaded and otherwise opens the main screen at once. Dismissing the
 * interstitial opens the main screen and begins loading another one. onDestroy releases each ad
 * that was created.
 */
package soltevio.multivid.eoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class Soltevio_StartActivity extends Activity {
    ImageView start;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    private AdView adView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soltevio_startactivity);

        // Created even when ads are off, so the click handler and onDestroy can use it; it is
        // loaded only inside the isShow branch, so isAdLoaded stays false otherwise.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_inter));

        if (Const.isShow) {
            RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            adView1 = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
            adViewContainer.addView(adView1);
            adView1.loadAd();

            // Setup exceptions are ignored; with no loaded ad a tap simply opens the main screen.
            try {
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Intent i = new Intent(Soltevio_StartActivity.this, Soltevio_MainActivity.class);
                        startActivity(i);
                        // Reloads so a later tap, after returning to this screen, can show another
                        // interstitial.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
                interstitialAd.setAdListener(interstitialAdListener);
                interstitialAd.loadAd();
            } catch (Exception ignored) {
            }
            showFBNativeAd();
        }

        start = (ImageView) findViewById(R.id.start);

        start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap reaches the main screen once, either here or after the interstitial is
                // dismissed.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent i = new Intent(Soltevio_StartActivity.this, Soltevio_MainActivity.class);
                    startActivity(i);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The ads and their listeners hold this activity; they go with it.
        if (adView1 != null) {
            adView1.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Always non-null, since it is built before the isShow check.
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Creates the native ad, attaches a listener that builds its view on load, then starts the
     * asynchronous load.
     */
    private void showFBNativeAd() {

        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clear any earlier view registration before binding the new ad
                if (nativeAd.isAdLoaded()) {
                    nativeAd.unregisterView();
                }

                // Each load callback inflates a new ad unit and appends it to the container.
                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(Soltevio_StartActivity.this);

                // Inflated with attachToRoot false, then added explicitly so the container's
                // layout params apply.
                adView = (LinearLayout) inflater.inflate(R.layout.nativ_ad_unit, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Downloading and setting the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Setting the media view.

                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                // The AdChoices icon goes in its own container, outside the inflated unit.
                AdChoicesView adChoicesView = new AdChoicesView(Soltevio_StartActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The whole container records impressions, but only the title and call-to-action
                // button respond to clicks.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // The listener is set before loading, so an early load callback is not missed.
        nativeAd.loadAd();

    }
}
