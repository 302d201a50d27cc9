/*
 * Runs a four-slot video wall in which each slot has its own load, remove, fullscreen, mute and
 * replay controls, kept in parallel fields with suffixes 1 to 4. A load tap opens
 * Soltevio_FolderActivity with request code 100 plus the slot number, and onActivityResult turns
 * the returned "position" string into that slot's URI and starts playback. A fullscreen tap sends
 * the slot's URI and current position to Soltevio_FullScreen with the same code. Interstitial ads
 * can come between a tap and its action: the tap stores its slot in loadSlot or fullScreenSlot,
 * and the ad's close callback reads that field to finish the action. Each prepared player resets
 * its volume and wires its mute button to that MediaPlayer.
 */
package soltevio.multivid.eoplayer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

//Multi Video Player

public class Soltevio_MainActivity extends AppCompatActivity
{
    /**
     * Mute toggles, one per slot. A load tap makes them visible and a remove tap hides them; the
     * prepared listeners swap their icon and rebind their click handler.
     */
    ImageView Soltevio_imageViewMute1,Soltevio_imageViewMute2,Soltevio_imageViewMute3,Soltevio_imageViewMute4;
    /**
     * Replay overlays, set to GONE in onCreate and made visible by each slot's completion
     * listener.
     */
    ImageView play_video1,play_video2,play_video3,play_video4;
    /**
     * One controller per slot, created in onCreate and anchored to its VideoView only once a video
     * is picked in onActivityResult.
     */
    MediaController mediaController1,mediaController2,mediaController3,mediaController4;
    /**
     * Start positions read in onCreate; all four take the same "Soltevio_currenttime" extra,
     * defaulting to 0, so they always hold the same value.
     */
    int Soltevio_currenttime1=0,Soltevio_currenttime2=0,Soltevio_currenttime3=0,Soltevio_currenttime4=0;
    /**
     * Load buttons; each click listener stores its slot in loadSlot before any ad is shown.
     */
    ImageView Soltevio_imageViewLoad1,Soltevio_imageViewLoad2,Soltevio_imageViewLoad3,Soltevio_imageViewLoad4;
    ImageView Soltevio_imageViewRemove1,Soltevio_imageViewRemove2,Soltevio_imageViewRemove3,Soltevio_imageViewRemove4;
    /**
     * Fullscreen buttons, hidden by remove and shown again when the picker is launched for that
     * slot.
     */
    ImageView Soltevio_fullbtn1,Soltevio_fullbtn2,Soltevio_fullbtn3,Soltevio_fullbtn4;
    /**
     * Per-slot sound flag: true means full volume, false means muted. Each prepare sets it back to
     * true, and each mute tap flips it.
     */
    Boolean Soltevio_isToPlaySoundInitially1=false,Soltevio_isToPlaySoundInitially2=false,Soltevio_isToPlaySoundInitially3=false,Soltevio_isToPlaySoundInitially4=false;
    /**
     * Null until onActivityResult stores a picked video for the slot; the fullscreen handlers test
     * for null and show a toast instead of opening the fullscreen screen.
     */
    Uri mVideoURI1,mVideoURI2,mVideoURI3,mVideoURI4;
    /**
     * Filled from the launching intent's "Url" extra in onCreate; every slot reads the same key.
     */
    String Soltevio_VideoUrl1,Soltevio_VideoUrl2,Soltevio_VideoUrl3,Soltevio_VideoUrl4;
    VideoView videoView1,videoView2,videoView3,videoView4;
    /**
     * Audience Network interstitial shown before fullscreen; it is created in onCreate and
     * destroyed in onDestroy, and its listener is set in the AdMob close handler.
     */
    private InterstitialAd interstitialAd;
    /**
     * Slot 1 to 4 of the last fullscreen tap, read later by the dismiss handler. It stays 0 until
     * the first tap, and 0 matches no slot.
     */
    int fullScreenSlot;
    /**
     * Slot 1 to 4 of the last load tap, read by the AdMob close handler. At 0 no picker is opened.
     */
    int loadSlot;


    /**
     * On API 23 and above, opens the system screen for the write-settings permission when the app
     * lacks it, using request code 200. On older versions it does nothing.
     */
    public void settingPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {

                String packageName = getPackageName();
                // The "package:" URI limits the settings screen to this app's own entry.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + packageName)), 200);
            }
        }
    }

    /**
     * Always constructed in onCreate but given an ad unit, listener and load request only when
     * Const.isShow is set. Otherwise isLoaded stays false, so load taps open the picker directly.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Sets up the layout, permissions and ads first, then finds the views and attaches every
     * listener. The ad callbacks use view fields assigned further down, which works because they
     * fire only after later user taps.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soltevio_activity_main);

        // The write-settings screen and the runtime storage request are both started here, so on
        // first launch the two prompts follow each other.
        settingPermission();

        /*Permission*/

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Both storage permissions are asked for together under request code 1, and
            // onRequestPermissionsResult handles the answer. The write permission is at index 0
            // and the read permission at index 1.
            String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            int permsRequestCode = 1;
            requestPermissions(perms, permsRequestCode);

        }

        // Placement id from a string resource. No load is issued here; this ad is first loaded in
        // the AdMob close handler, so until then fullscreen taps skip the ad and open the screen
        // directly.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_inter));
        /*Admob*/
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        // Const.isShow decides whether AdMob ads are used at all. When it is false the Audience
        // Network ad is also never loaded, because its only loadAd calls sit inside this listener.
        if (Const.isShow) {
            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));

            // The AdMob listener drives the load flow: the tap shows the ad, and this listener
            // opens the picker once the ad is closed.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                // Runs after an AdMob ad shown by a load button is closed. It finishes the action
                // the tap started, using the slot kept in loadSlot.
                @Override
                public void onAdClosed()
                {
                    /*Audience Network Ad*/
                    try {
                        // The listener is replaced on every AdMob close. The dismiss handler reads
                        // fullScreenSlot at dismiss time, so it still targets the slot of the
                        // latest fullscreen tap.
                        interstitialAd.setAdListener(new InterstitialAdListener() {
                            // Nothing runs on display; the work waits for the dismiss callback.
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            // Opens fullscreen for the slot in fullScreenSlot with request code
                            // 100 plus the slot. For example, fullScreenSlot 3 with a video picked
                            // starts Soltevio_FullScreen with code 103 and the position of
                            // videoView3 in milliseconds, then returns.
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (fullScreenSlot == 1)
                                {
                                    if (mVideoURI1 != null)
                                    {
                                        Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FullScreen.class);
                                        // getCurrentPosition is in milliseconds and is passed so
                                        // the fullscreen screen can continue from the same point.
                                        i.putExtra("Soltevio_currenttime", videoView1.getCurrentPosition());
                                        i.putExtra("Url", mVideoURI1.toString());
                                        startActivityForResult(i, 101);
                                        // Returning here skips the reload at the end, so after a
                                        // successful open no new Audience Network ad is requested
                                        // by this handler.
                                        return;
                                    } else {
                                        // Slot 1 was tapped before any video was loaded into it,
                                        // so the user gets a hint instead.
                                        Toast.makeText(Soltevio_MainActivity.this, "Plz Add Soltevio_Video", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // The same steps for slot 2 with code 102; only one branch can
                                // match because fullScreenSlot holds a single value.
                                if (fullScreenSlot == 2)
                                {
                                    if (mVideoURI2 != null)
                                    {
                                        Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FullScreen.class);
                                        i.putExtra("Soltevio_currenttime", videoView2.getCurrentPosition());
                                        i.putExtra("Url", mVideoURI2.toString());
                                        startActivityForResult(i, 102);
                                        return;
                                    }
                                    else{
                                        Toast.makeText(Soltevio_MainActivity.this, "Plz Add Soltevio_Video", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // The same steps for slot 3 with code 103.
                                if (fullScreenSlot == 3)
                                {
                                    if (mVideoURI3 != null)
                                    {
                                        Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FullScreen.class);
                                        i.putExtra("Soltevio_currenttime", videoView3.getCurrentPosition());
                                        i.putExtra("Url", mVideoURI3.toString());
                                        startActivityForResult(i, 103);
                                        return;
                                    }
                                    else{
                                        Toast.makeText(Soltevio_MainActivity.this, "Plz Add Soltevio_Video", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // The same steps for slot 4 with code 104.
                                if (fullScreenSlot == 4)
                                {
                                    if (mVideoURI4 != null)
                                    {
                                        Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FullScreen.class);
                                        i.putExtra("Soltevio_currenttime", videoView4.getCurrentPosition());
                                        i.putExtra("Url", mVideoURI4.toString());
                                        startActivityForResult(i, 104);
                                        return;
                                    }
                                    else{
                                        Toast.makeText(Soltevio_MainActivity.this, "Plz Add Soltevio_Video", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // Reached only when fullScreenSlot matches no slot or that slot
                                // has no video yet. A fresh ad is requested for the next
                                // fullscreen tap.
                                interstitialAd.loadAd();
                            }

                            // Load errors are ignored; isAdLoaded stays false, so the next
                            // fullscreen tap opens the screen without an ad.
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
                        });

                        // Starts loading the Audience Network ad every time an AdMob ad is closed.
                        // Any exception from the setup is swallowed, so the picker below still
                        // opens.
                        interstitialAd.loadAd();
                    }catch (Exception e){

                    }

                    // Opens the folder picker for the slot stored in loadSlot. Request codes 101 to
                    // 104 map to slots 1 to 4, and onActivityResult relies on that mapping.
                    if (loadSlot == 1) {
                        Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FolderActivity.class);
                        startActivityForResult(i, 101);
                        // The mute and fullscreen buttons appear as soon as the picker is
                        // launched, before the user has chosen a file.
                        Soltevio_imageViewMute1.setVisibility(View.VISIBLE);
                        Soltevio_fullbtn1.setVisibility(View.VISIBLE);
                    }

                    if (loadSlot == 2) {
                        Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FolderActivity.class);
                        startActivityForResult(i, 102);
                        Soltevio_imageViewMute2.setVisibility(View.VISIBLE);
                        Soltevio_fullbtn2.setVisibility(View.VISIBLE);
                    }

                    if (loadSlot == 3) {
                        Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FolderActivity.class);
                        startActivityForResult(i, 103);
                        Soltevio_imageViewMute3.setVisibility(View.VISIBLE);
                        Soltevio_fullbtn3.setVisibility(View.VISIBLE);
                    }

                    if (loadSlot == 4) {
                        Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FolderActivity.class);
                        startActivityForResult(i, 104);
                        Soltevio_imageViewMute4.setVisibility(View.VISIBLE);
                        Soltevio_fullbtn4.setVisibility(View.VISIBLE);
                    }

                    // Builds a fresh request after each close so the next load tap can show
                    // another ad. A shown interstitial is not reused.
                    AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                            .build();

                    mInterstitialAd.loadAd(adRequest1);
                }
            });
            // First AdMob request; until it finishes, load taps go straight to the picker.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .build();

            mInterstitialAd.loadAd(adRequest);
        }

        // The views are found only after the ad setup; the listeners above touch them only when
        // they fire after later taps.
        Soltevio_fullbtn1 = (ImageView)findViewById(R.id.imageViewFullScrn1);

        Soltevio_imageViewMute1 = (ImageView)findViewById(R.id.imageViewMute1);

        Soltevio_fullbtn2 = (ImageView)findViewById(R.id.imageViewFullScrn2);

        Soltevio_imageViewMute2 = (ImageView)findViewById(R.id.imageViewMute2);

        Soltevio_fullbtn3 = (ImageView)findViewById(R.id.imageViewFullScrn3);

        Soltevio_imageViewMute3 = (ImageView)findViewById(R.id.imageViewMute3);

        Soltevio_fullbtn4 = (ImageView)findViewById(R.id.imageViewFullScrn4);

        Soltevio_imageViewMute4 = (ImageView)findViewById(R.id.imageViewMute4);

        // Each controller is created here but attached to its VideoView only when a video is
        // picked.
        mediaController1 = new MediaController(this);

        // Extras are present only when the activity was started with them. A missing
        // "Soltevio_currenttime" gives 0 and a missing "Url" gives null.
        Bundle extras1 = getIntent().getExtras();

        if (extras1 != null)
        {
            Soltevio_currenttime1 = extras1.getInt("Soltevio_currenttime", 0);

            Soltevio_VideoUrl1 = getIntent().getExtras().getString("Url");
        }

        mediaController2 = new MediaController(this);

        Bundle extras2 = getIntent().getExtras();

        if (extras2 != null)
        {
            Soltevio_currenttime2 = extras2.getInt("Soltevio_currenttime", 0);

            Soltevio_VideoUrl2 = getIntent().getExtras().getString("Url");
        }

        mediaController3 = new MediaController(this);

        Bundle extras3 = getIntent().getExtras();

        if (extras3 != null)
        {
            Soltevio_currenttime3 = extras3.getInt("Soltevio_currenttime", 0);

            Soltevio_VideoUrl3 = getIntent().getExtras().getString("Url");
        }

        mediaController4 = new MediaController(this);

        Bundle extras4 = getIntent().getExtras();

        if (extras4 != null)
        {
            Soltevio_currenttime4 = extras4.getInt("Soltevio_currenttime", 0);

            Soltevio_VideoUrl4 = getIntent().getExtras().getString("Url");
        }

        // Prepared listeners are attached before any source is set; each fires once the slot's
        // source has been prepared.
        videoView1 = (VideoView)findViewById(R.id.videoView1);

        videoView1.setOnPreparedListener(new PreparedListener1());

        videoView2 = (VideoView)findViewById(R.id.videoView2);

        videoView2.setOnPreparedListener(new PreparedListener2());

        videoView3 = (VideoView)findViewById(R.id.videoView3);

        videoView3.setOnPreparedListener(new PreparedListener3());

        videoView4 = (VideoView)findViewById(R.id.videoView4);

        videoView4.setOnPreparedListener(new PreparedListener4());

        // The load listeners are the named inner classes below; each calls startActivityForResult
        // with its own code.
        Soltevio_imageViewLoad1 = (ImageView) findViewById(R.id.imageViewLoad1);
        Soltevio_imageViewLoad1.setOnClickListener(new LoadClickListener1());

        Soltevio_imageViewLoad2 = (ImageView) findViewById(R.id.imageViewLoad2);
        Soltevio_imageViewLoad2.setOnClickListener(new LoadClickListener2());

        Soltevio_imageViewLoad3 = (ImageView) findViewById(R.id.imageViewLoad3);
        Soltevio_imageViewLoad3.setOnClickListener(new LoadClickListener3());

        Soltevio_imageViewLoad4 = (ImageView) findViewById(R.id.imageViewLoad4);
        Soltevio_imageViewLoad4.setOnClickListener(new LoadClickListener4());

        // Remove for slot 1 is a named class; slots 2 to 4 use the anonymous listeners below with
        // the same steps.
        Soltevio_imageViewRemove1 = (ImageView) findViewById(R.id.imageViewRemove1);
        Soltevio_imageViewRemove1.setOnClickListener(new RemoveClickListener1());

        Soltevio_imageViewRemove2 = (ImageView) findViewById(R.id.imageViewRemove2);
        // Stops the slot-2 player and hides its view and controls. mVideoURI2 is kept, and loading
        // again replaces it.
        Soltevio_imageViewRemove2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                videoView2.stopPlayback();
                videoView2.setVisibility(View.INVISIBLE);
                play_video2.setVisibility(View.INVISIBLE);
                Soltevio_imageViewMute2.setVisibility(View.INVISIBLE);
                Soltevio_fullbtn2.setVisibility(View.INVISIBLE);
            }
        });

        Soltevio_imageViewRemove3 = (ImageView) findViewById(R.id.imageViewRemove3);
        Soltevio_imageViewRemove3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                videoView3.stopPlayback();
                videoView3.setVisibility(View.INVISIBLE);
                play_video3.setVisibility(View.INVISIBLE);
                Soltevio_imageViewMute3.setVisibility(View.INVISIBLE);
                Soltevio_fullbtn3.setVisibility(View.INVISIBLE);
            }
        });

        Soltevio_imageViewRemove4 = (ImageView) findViewById(R.id.imageViewRemove4);
        Soltevio_imageViewRemove4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                videoView4.stopPlayback();
                videoView4.setVisibility(View.INVISIBLE);
                play_video4.setVisibility(View.INVISIBLE);
                Soltevio_imageViewMute4.setVisibility(View.INVISIBLE);
                Soltevio_fullbtn4.setVisibility(View.INVISIBLE);
            }
        });

        // Stores the slot first, so the dismiss handler knows which video to open if an ad is
        // shown. With no ad loaded it opens fullscreen directly with code 101, or shows a toast
        // when slot 1 is empty.
        Soltevio_fullbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                fullScreenSlot = 1;

                // The null test guards the ad field; isAdLoaded is true only after the
                // close-handler load has finished.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    if (mVideoURI1 != null) {
                        Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FullScreen.class);
                        i.putExtra("Soltevio_currenttime", videoView1.getCurrentPosition());
                        i.putExtra("Url", mVideoURI1.toString());
                        startActivityForResult(i, 101);
                    } else {
                        Toast.makeText(Soltevio_MainActivity.this, "Plz Add Soltevio_Video", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Same flow for slot 2: it records 2, shows the ad if it is ready, and otherwise opens
        // fullscreen with code 102.
        Soltevio_fullbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fullScreenSlot = 2;

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    if (mVideoURI2 != null)
                    {
                        Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FullScreen.class);
                        i.putExtra("Soltevio_currenttime", videoView2.getCurrentPosition());
                        i.putExtra("Url", mVideoURI2.toString());
                        startActivityForResult(i, 102);
                    }
                    else{
                        Toast.makeText(Soltevio_MainActivity.this, "Plz Add Soltevio_Video", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        // Same flow for slot 3 with code 103.
        Soltevio_fullbtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                fullScreenSlot = 3;

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    if (mVideoURI3 != null) {
                        Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FullScreen.class);
                        i.putExtra("Soltevio_currenttime", videoView3.getCurrentPosition());
                        i.putExtra("Url", mVideoURI3.toString());
                        startActivityForResult(i, 103);
                    } else {
                        Toast.makeText(Soltevio_MainActivity.this, "Plz Add Soltevio_Video", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Same flow for slot 4 with code 104.
        Soltevio_fullbtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                fullScreenSlot = 4;

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    if (mVideoURI4 != null) {
                        Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FullScreen.class);
                        i.putExtra("Soltevio_currenttime", videoView4.getCurrentPosition());
                        i.putExtra("Url", mVideoURI4.toString());
                        startActivityForResult(i, 104);
                    } else {
                        Toast.makeText(Soltevio_MainActivity.this, "Plz Add Soltevio_Video", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        /*Play image shown when a video completes*/

        play_video1 = (ImageView)findViewById(R.id.play_video1);
        // GONE hides the overlay and takes no layout space until a completion listener shows it.
        play_video1.setVisibility(View.GONE);

        // On every completion the overlay is shown again and given a new click listener, replacing
        // any earlier one.
        videoView1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play_video1.setVisibility(View.VISIBLE);
                play_video1.setOnClickListener(new PlayClickListener1());
            }
            // Restarts the same VideoView via start() and hides the overlay again.
            class PlayClickListener1 implements View.OnClickListener {
                @Override
                public void onClick(View view) {
                    videoView1.start();
                    play_video1.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Same replay wiring for slot 2.
        play_video2 = (ImageView)findViewById(R.id.play_video2);
        play_video2.setVisibility(View.GONE);

        videoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play_video2.setVisibility(View.VISIBLE);
                play_video2.setOnClickListener(new PlayClickListener2());
            }
            class PlayClickListener2 implements View.OnClickListener {
                @Override
                public void onClick(View view) {
                    videoView2.start();
                    play_video2.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Same replay wiring for slot 3.
        play_video3 = (ImageView)findViewById(R.id.play_video3);
        play_video3.setVisibility(View.GONE);

        videoView3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play_video3.setVisibility(View.VISIBLE);
                play_video3.setOnClickListener(new PlayClickListener3());
            }
            class PlayClickListener3 implements View.OnClickListener {
                @Override
                public void onClick(View view) {
                    videoView3.start();
                    play_video3.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Same replay wiring for slot 4.
        play_video4 = (ImageView)findViewById(R.id.play_video4);
        play_video4.setVisibility(View.GONE);

        videoView4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play_video4.setVisibility(View.VISIBLE);
                play_video4.setOnClickListener(new PlayClickListener4());
            }
            class PlayClickListener4 implements View.OnClickListener {
                @Override
                public void onClick(View view) {
                    videoView4.start();
                    play_video4.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Stops slot-1 playback and hides the view, replay overlay, mute button and fullscreen button.
     * mVideoURI1 keeps its value.
     */
    class RemoveClickListener1 implements View.OnClickListener
    {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view)
        {
            videoView1.stopPlayback();
            videoView1.setVisibility(View.INVISIBLE);
            play_video1.setVisibility(View.INVISIBLE);
            Soltevio_imageViewMute1.setVisibility(View.INVISIBLE);
            Soltevio_fullbtn1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles only RESULT_OK results. The request code picks the slot: 101 to 104 for slots 1 to
     * 4. A result must carry extras; its "position" string becomes the slot's URI and video
     * source.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.O_MR1)
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 101)
            {
                // When "position" is absent, the slot is left as it was.
                boolean stat = data.getExtras().containsKey("position");

                if (stat)
                {
                    String position = data.getStringExtra("position");

                    // Stored so the fullscreen button can send this URI to Soltevio_FullScreen
                    // later.
                    mVideoURI1 = Uri.parse(position);

                    videoView1.setVisibility(View.VISIBLE);

                    // setVideoPath parses the same string into a Uri, so slot 1 ends up with the
                    // same source as mVideoURI1. Slots 2 to 4 call setVideoURI directly.
                    videoView1.setVideoPath(position);

                    // The controller is anchored to this view before it is attached, so its
                    // transport controls appear over the right slot.
                    mediaController1.setAnchorView(videoView1);

                    videoView1.setMediaController(mediaController1);

                    videoView1.requestFocus();

                    // Playback starts once preparation is done, and PreparedListener1 then also
                    // calls start and resets the volume.
                    videoView1.start();
                }
                else if(requestCode==200)
                {
                    if (Settings.System.canWrite(this))
                    {
                        Log.d("hello", String.valueOf(true));
                    }
                    else
                    {
                        Log.d("hello", String.valueOf(false));
                    }
                }
            }

            // Slot 2 follows the same steps as slot 1 but sets the source with setVideoURI on the
            // parsed Uri.
            if (requestCode == 102 && resultCode == RESULT_OK)
            {
                boolean stat = data.getExtras().containsKey("position");

                if (stat)
                {
                    String position = data.getStringExtra("position");

                    mVideoURI2 = Uri.parse(position);

                    videoView2.setVisibility(View.VISIBLE);

                    videoView2.setVideoURI(mVideoURI2);

                    mediaController2.setAnchorView(videoView2);

                    videoView2.setMediaController(mediaController2);

                    videoView2.requestFocus();

                    videoView2.start();
                }
                else if(requestCode==200)
                {
                    if (Settings.System.canWrite(this))
                    {
                        Log.d("hello", String.valueOf(true));
                    }
                    else
                    {
                        Log.d("hello", String.valueOf(false));
                    }
                }
            }

            // Slot 3, same steps with setVideoURI.
            if (requestCode == 103 && resultCode == RESULT_OK)
            {
                boolean stat = data.getExtras().containsKey("position");

                if (stat)
                {
                    String position = data.getStringExtra("position");

                    mVideoURI3 = Uri.parse(position);

                    videoView3.setVisibility(View.VISIBLE);

                    videoView3.setVideoURI(mVideoURI3);

                    mediaController3.setAnchorView(videoView3);

                    videoView3.setMediaController(mediaController3);

                    videoView3.requestFocus();

                    videoView3.start();
                }
                else if(requestCode==200)
                {
                    if (Settings.System.canWrite(this))
                    {
                        Log.d("hello", String.valueOf(true));
                    }
                    else
                    {
                        Log.d("hello", String.valueOf(false));
                    }
                }
            }

            // Slot 4, same steps with setVideoURI.
            if (requestCode == 104 && resultCode == RESULT_OK)
            {
                boolean stat = data.getExtras().containsKey("position");

                if (stat)
                {
                    String position = data.getStringExtra("position");

                    mVideoURI4 = Uri.parse(position);

                    videoView4.setVisibility(View.VISIBLE);

                    videoView4.setVideoURI(mVideoURI4);

                    mediaController4.setAnchorView(videoView4);

                    videoView4.setMediaController(mediaController4);

                    videoView4.requestFocus();

                    videoView4.start();
                }
                else if(requestCode==200)
                {
                    if (Settings.System.canWrite(this))
                    {
                        Log.d("hello", String.valueOf(true));
                    }
                    else
                    {
                        Log.d("hello", String.valueOf(false));
                    }
                }
            }

        }
    }

    /**
     * Load tap for slot 1. It records the slot in loadSlot and shows the AdMob interstitial if one
     * is ready. Otherwise it opens the folder picker at once.
     */
    class LoadClickListener1 implements View.OnClickListener
    {
        /**
         * Records slot 1 before the ad check so onAdClosed can open the picker for it after the
         * ad.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {

            loadSlot = 1;

            if (mInterstitialAd.isLoaded())
            {
                mInterstitialAd.show();
            }
            else
            {
                Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FolderActivity.class);
                startActivityForResult(i, 101);
                Soltevio_imageViewMute1.setVisibility(View.VISIBLE);
                Soltevio_fullbtn1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true when at least one of the two storage permissions is granted. For example, read
     * granted and write denied still gives true.
     */
    private boolean checkPermission()
    {
        int result = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int result1 = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");

        if (result == PackageManager.PERMISSION_GRANTED || result1 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Uses request code 1, as onCreate does, so onRequestPermissionsResult handles its answer the
     * same way.
     */
    private void requestPermission()
    {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        int permsRequestCode = 1;
        ActivityCompat.requestPermissions(Soltevio_MainActivity.this, perms, permsRequestCode);
    }

    /**
     * For request code 1, shows "Permission Granted" only when both results, write then read, are
     * granted, and "Permission Denied" otherwise. Other codes are ignored.
     */
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 1:
                // The indexes follow the order of the requested array: 0 is the write permission
                // and 1 is the read permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(Soltevio_MainActivity.this, "Permission Granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Soltevio_MainActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Load tap for slot 2: it records 2 in loadSlot, then shows the AdMob ad or opens the picker
     * with code 102.
     */
    class LoadClickListener2 implements View.OnClickListener
    {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view)
        {
            loadSlot = 2;

            if (mInterstitialAd.isLoaded())
            {
                mInterstitialAd.show();
            }
            else
            {
                Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FolderActivity.class);
                startActivityForResult(i, 102);
                Soltevio_imageViewMute2.setVisibility(View.VISIBLE);
                Soltevio_fullbtn2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Load tap for slot 3: it records 3, then shows the ad or opens the picker with code 103.
     */
    class LoadClickListener3 implements View.OnClickListener
    {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view)
        {
            loadSlot = 3;

            if (mInterstitialAd.isLoaded())
            {
                mInterstitialAd.show();
            }
            else
            {
                Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FolderActivity.class);
                startActivityForResult(i, 103);
                Soltevio_imageViewMute3.setVisibility(View.VISIBLE);
                Soltevio_fullbtn3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Load tap for slot 4: it records 4, then shows the ad or opens the picker with code 104.
     */
    class LoadClickListener4 implements View.OnClickListener
    {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view)
        {
            loadSlot = 4;

            if (mInterstitialAd.isLoaded())
            {
                mInterstitialAd.show();
            }
            else
            {
                Intent i = new Intent(Soltevio_MainActivity.this, Soltevio_FolderActivity.class);
                startActivityForResult(i, 104);
                Soltevio_imageViewMute4.setVisibility(View.VISIBLE);
                Soltevio_fullbtn4.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on each prepare of slot 1. It resets sound to on, rebinds the mute button to this
     * MediaPlayer, starts playback and hides the replay overlay.
     */
    class PreparedListener1 implements MediaPlayer.OnPreparedListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onPrepared(final MediaPlayer mediaPlayer) {

            // Volume goes back to full on every prepare, and the mute button shows it so.
            mediaPlayer.setVolume(1.0f, 1.0f);
            Soltevio_isToPlaySoundInitially1 = true;
            Soltevio_imageViewMute1.setImageResource(R.drawable.unmute);

            // The handler captures this prepare's MediaPlayer; each new prepare replaces it, so
            // the button always controls the current player.
            Soltevio_imageViewMute1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Toggle: when sound is on, the button shows the mute icon, clears the flag
                    // and sets both channels to 0; otherwise it restores full volume and the
                    // unmute icon.
                    if (Soltevio_isToPlaySoundInitially1) {
                        Soltevio_imageViewMute1.setImageResource(R.drawable.mute);
                        Soltevio_isToPlaySoundInitially1 = false;

                        mediaPlayer.setVolume(0f, 0f);

                    } else {
                        Soltevio_imageViewMute1.setImageResource(R.drawable.unmute);

                        Soltevio_isToPlaySoundInitially1 = true;

                        mediaPlayer.setVolume(1f, 1f);
                    }
                }

            });

            // Starting here is needed because the prepare itself does not begin playback; hiding
            // the overlay clears any leftover replay prompt.
            videoView1.start();
            play_video1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Slot 2 version of the prepare steps, with its own flag, icon and player.
     */
    class PreparedListener2 implements MediaPlayer.OnPreparedListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onPrepared(final MediaPlayer mediaPlayer) {

            mediaPlayer.setVolume(1.0f, 1.0f);
            Soltevio_isToPlaySoundInitially2 = true;
            Soltevio_imageViewMute2.setImageResource(R.drawable.unmute);

            Soltevio_imageViewMute2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (Soltevio_isToPlaySoundInitially2) {
                        Soltevio_imageViewMute2.setImageResource(R.drawable.mute);
                        Soltevio_isToPlaySoundInitially2 = false;
                        mediaPlayer.setVolume(0f, 0f);
                    } else {
                        Soltevio_imageViewMute2.setImageResource(R.drawable.unmute);
                        Soltevio_isToPlaySoundInitially2 = true;
                        mediaPlayer.setVolume(1f, 1f);
                    }
                }

            });
            videoView2.start();
            play_video2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Slot 3 version of the prepare steps.
     */
    class PreparedListener3 implements MediaPlayer.OnPreparedListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onPrepared(final MediaPlayer mediaPlayer) {

            mediaPlayer.setVolume(1.0f, 1.0f);
            Soltevio_isToPlaySoundInitially3 = true;
            Soltevio_imageViewMute3.setImageResource(R.drawable.unmute);

            Soltevio_imageViewMute3.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (Soltevio_isToPlaySoundInitially3) {
                        Soltevio_imageViewMute3.setImageResource(R.drawable.mute);
                        Soltevio_isToPlaySoundInitially3 = false;
                        mediaPlayer.setVolume(0f, 0f);
                    } else {

                        Soltevio_imageViewMute3.setImageResource(R.drawable.unmute);
                        Soltevio_isToPlaySoundInitially3 = true;

                        mediaPlayer.setVolume(1f, 1f);
                    }
                }

            });
            videoView3.start();
            play_video3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Slot 4 version of the prepare steps.
     */
    class PreparedListener4 implements MediaPlayer.OnPreparedListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onPrepared(final MediaPlayer mediaPlayer) {

            mediaPlayer.setVolume(1.0f, 1.0f);
            Soltevio_isToPlaySoundInitially4 = true;
            Soltevio_imageViewMute4.setImageResource(R.drawable.unmute);

             Soltevio_imageViewMute4.setOnClickListener(new View.OnClickListener() 
            {
                @Override
                public void onClick(View v) 
                {
                    if (Soltevio_isToPlaySoundInitially4) 
                    {
                        Soltevio_imageViewMute4.setImageResource(R.drawable.mute);
                        Soltevio_isToPlaySoundInitially4 = false;
                        mediaPlayer.setVolume(0f, 0f);
                    }
                    else
                    {
                        Soltevio_imageViewMute4.setImageResource(R.drawable.unmute);
                        Soltevio_isToPlaySoundInitially4 = true;
                        mediaPlayer.setVolume(1f, 1f);
                    }
                }

            });

            videoView4.start();
            play_video4.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes straight to the superclass; playback is not paused or resumed here.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Passes straight to the superclass.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The Audience Network ad is released before the activity is torn down; it was created
        // unconditionally in onCreate.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
