/*
 * Hosts the folder-list screen. It sets a toolbar as the action bar and places a fresh
 * Soltevio_Folders fragment in the content frame. A 320x50 banner ad is added to its container
 * only when Const.isShow is true. Otherwise adView stays null, which is why onDestroy checks it
 * before releasing the ad.
 */
package soltevio.multivid.eoplayer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import soltevio.multivid.eoplayer.Fragments.Soltevio_Folders;

public class Soltevio_FolderActivity extends AppCompatActivity {
    public boolean Soltevio_isHome = true;
    Toolbar Soltevio_toolbar;
    Activity Soltevio_activity;
    private ActionBarDrawerToggle Soltevio_drawerToggle;
    private DrawerLayout Soltevio_mDrawer;
    private String Soltevio_adPlacementId;
    private Handler Soltevio_handler = new Handler();
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soltevio_activity_folder);
        // The switch is read once here, so changing Const.isShow later does not add or remove the
        // banner on this screen.
        if (Const.isShow) {
            RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
            adViewContainer.addView(adView);
            adView.loadAd();
        }
        Soltevio_activity = this;
        Soltevio_toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(Soltevio_toolbar);
        // replace, not add, so a restored fragment already in flContent is swapped out rather than
        // stacked under the new one, tagged "check".
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, new Soltevio_Folders(), "check").commit();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null when ads were off at creation; destroying the banner drops its hold on this
        // activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
