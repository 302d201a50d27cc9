/*
 * Plays one video full screen with a MediaController and overlay controls for brightness, volume,
 * back and replay. onCreate wires the controls, reads the extras, shows a loading dialog and hands
 * the URI to the VideoView. PreparedListener then starts playback and seeks to the saved position.
 * A touch shows the two bars and their icons, and the one shared HideSeekBarRunnable hides them
 * 3000 ms later. Every exit goes through finish(), which reads the VideoView's position, so
 * Soltevio_videoView must be assigned before the activity can close.
 */
package soltevio.multivid.eoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.VideoView;

/**
 * Full-screen player for the video in the "Url" extra. It resumes at the "Soltevio_currenttime"
 * millisecond position, the key the main screen sends, and returns the final position to the
 * caller as "currenttime".
 */
public class Soltevio_FullScreen extends Activity {
    private ProgressDialog Soltevio_progressDialog;
    LinearLayout Soltevio_layout_row1;
    /**
     * Resume point in milliseconds; it stays 0 when there are no extras or no such key.
     */
    int Soltevio_currenttime = 0;
    MediaController Soltevio_mc;
    Context Soltevio_context;
    ImageView Soltevio_brightness, Soltevio_volume, Soltevio_back, Soltevio_play_video;
    AudioManager Soltevio_audioManager;
    Uri Soltevio_video;
    Button Soltevio_btn;
    private SeekBar Soltevio_brightnessBar;
    private SeekBar Soltevio_volumeBar;
    /**
     * A single instance is posted from four views per touch; each run hides all four controls, so
     * whichever fires first hides them all.
     */
    private final Runnable Soltevio_hideSeekBarRunnable = new HideSeekBarRunnable();
    String Soltevio_VideoUrl;
    int volumeLevel;
    int maxVolume = 1;
    VideoView Soltevio_videoView = null;
    SeekBar Soltevio_volumeSeekbar = null;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soltevio_activity_full_screen);
        // Hardware volume keys then move the music stream, the same stream the volume bar drives.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Soltevio_volumeBar = (SeekBar) findViewById(R.id.seekBar2);
        Soltevio_brightness = (ImageView) findViewById(R.id.brightness);
        Soltevio_volume = (ImageView) findViewById(R.id.volume);
        Soltevio_back = (ImageView) findViewById(R.id.back);
        Soltevio_play_video = (ImageView) findViewById(R.id.play_video);
        Soltevio_play_video.setVisibility(View.GONE);
        Soltevio_back.setOnClickListener(new BackClickListener());
        // Binds seekBar2, the same view as Soltevio_volumeBar, to the music stream's volume.
        initControls();
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            Soltevio_currenttime = extra.getInt("Soltevio_currenttime", 0);
            Soltevio_VideoUrl = getIntent().getExtras().getString("Url");
        }

        // Stays on screen until PreparedListener dismisses it once the video is ready, or
        // ErrorListener once it fails.
        Soltevio_progressDialog = ProgressDialog.show(this, "", "Loading...", true);
        Soltevio_videoView = (VideoView) findViewById(R.id.VideoViewfull);
        Soltevio_layout_row1 = (LinearLayout) findViewById(R.id.layout_row1);

        Soltevio_mc = new MediaController(this);
        Soltevio_mc.setAnchorView(Soltevio_videoView);
        Soltevio_video = Uri.parse(Soltevio_VideoUrl);

        Soltevio_videoView.setMediaController(Soltevio_mc);


        Soltevio_videoView.setVideoURI(Soltevio_video);
        Soltevio_videoView.setOnPreparedListener(new PreparedListener());
        Soltevio_videoView.setOnErrorListener(new ErrorListener());

        // Runs before VideoView's own touch handling, which still toggles the MediaController
        // because TouchListener returns false.
        Soltevio_videoView.setOnTouchListener(new TouchListener());

        Soltevio_videoView.setOnCompletionListener(new CompletionListener());


        Soltevio_brightnessBar = (SeekBar) findViewById(R.id.seekBar1);

        // Seeds the brightness bar from the current system brightness (0-255, or 0 if the setting
        // is absent) on its 0-100 scale, before the listener, so the seed writes nothing.
        Soltevio_brightnessBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) * 100 / 255);

        Soltevio_brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener());

    }

    @SuppressLint("WrongConstant")
    private void initControls() {
        try {
            Soltevio_volumeSeekbar = (SeekBar) findViewById(R.id.seekBar2);
            Soltevio_audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The bar's range equals the stream's maximum index, so each progress step is one
            // volume step, for example 0 to 15 when the stream maximum is 15.
            Soltevio_volumeSeekbar.setMax(Soltevio_audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            Soltevio_volumeSeekbar.setProgress(Soltevio_audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            // Attached after seeding, so the initial setProgress neither changes the volume nor
            // starts playback.
            Soltevio_volumeSeekbar.setOnSeekBarChangeListener(new VolumeSeekBarListener());


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The system back key and BackClickListener both end here, so every close returns the position
     * in milliseconds. The last setResult before super.finish() wins.
     */
    @Override
    public void finish() {
        Intent data = new Intent();     // Passes the playback position back to the caller
        data.putExtra("currenttime", Soltevio_videoView.getCurrentPosition());
        setResult(RESULT_OK, data);

        super.finish();
    }

    class BackClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {

            Intent data = new Intent();     // Passes the playback position back to the caller
            data.putExtra("currenttime", Soltevio_videoView.getCurrentPosition());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @RequiresApi(api = Build.VERSION_CODES.O_MR1)
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Soltevio_context = getApplicationContext();

            if ( Settings.System.canWrite(Soltevio_context) ) {

                // Maps 0-100 back to 0-255 with integer division: 50 gives 127, and 100 gives 255.
                int brightnessInt = progress * 255 / 100;
                // Switching to manual mode first makes the written level the one shown, not an
                // adaptive value.
                Settings.System.putInt(Soltevio_context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(Soltevio_context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS,
                        brightnessInt);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                startActivity(intent);
            }


        }
    }

    class CompletionListener implements MediaPlayer.OnCompletionListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onCompletion(MediaPlayer mp) {

            // Shows the replay button; a new click listener is attached on each completion.
            Soltevio_play_video.setVisibility(View.VISIBLE);
            Soltevio_play_video.setOnClickListener(new PlayClickListener());

        }

        class PlayClickListener implements View.OnClickListener {

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Starting after playback has completed plays again from the beginning.
                Soltevio_videoView.start();
                Soltevio_play_video.setVisibility(View.INVISIBLE);

            }
        }
    }

    class TouchListener implements View.OnTouchListener {
        @SuppressLint("WrongConstant")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Each touch queues another hide on every view; earlier queued hides are not
            // cancelled.
            Soltevio_brightnessBar.setVisibility(View.VISIBLE);
            Soltevio_brightnessBar.postDelayed(Soltevio_hideSeekBarRunnable, 3000);

            Soltevio_brightness.setVisibility(View.VISIBLE);
            Soltevio_brightness.postDelayed(Soltevio_hideSeekBarRunnable, 3000);

            Soltevio_volumeBar.setVisibility(View.VISIBLE);
            Soltevio_volumeBar.postDelayed(Soltevio_hideSeekBarRunnable, 3000);

            Soltevio_volume.setVisibility(View.VISIBLE);
            Soltevio_volume.postDelayed(Soltevio_hideSeekBarRunnable, 3000);

            // false leaves the event to VideoView, so the MediaController still appears on a tap.
            return false;
        }
    }

    class HideSeekBarRunnable implements Runnable {
        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            Soltevio_brightnessBar.setVisibility(View.INVISIBLE);
            Soltevio_volumeBar.setVisibility(View.INVISIBLE);
            Soltevio_brightness.setVisibility(View.INVISIBLE);
            Soltevio_volume.setVisibility(View.INVISIBLE);
        }
    }

    class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // FLAG_PLAY_SOUND plays a feedback tone at the new level.
            Soltevio_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
            // Any volume change resumes playback, even if the user had paused.
            Soltevio_videoView.start();


        }
    }

    class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Not handled here: VideoView then tells the user that the video can't be played.
            Soltevio_progressDialog.dismiss();
            return false;
        }
    }

    class PreparedListener implements MediaPlayer.OnPreparedListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onPrepared(MediaPlayer mp) {


            Soltevio_progressDialog.dismiss();

            Soltevio_videoView.start();
            // Seeks after starting so playback resumes at the position passed in; 0 plays from the
            // start.
            Soltevio_videoView.seekTo(Soltevio_currenttime);


            // Player gain 1.0 on both channels, and the music stream is unmuted, so sound is heard
            // even if the stream was muted earlier.
            mp.setVolume(1, 1);

            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setStreamMute(AudioManager.STREAM_MUSIC, false);

        }
    }

}
