/*
 * Robolectric tests of the fullscreen player as slot 1's fullscreen button opens it. They cover
 * the loading dialog until prepare or error, the start position carried over, controls shown for
 * three seconds after a touch, and the brightness bar writing system settings only when
 * write-settings is held. They also cover the volume bar driving the music stream, replay after
 * completion, and the position returned on leaving. Media callbacks are invoked by hand through
 * the listeners recorded on the shadow VideoView.
 */
package soltevio.multivid.eoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Soltevio_FullScreenTest {
    /**
     * Path handed to slot 1 as the picker's answer; the fullscreen player is expected to receive
     * it unchanged.
     */
    private static final String URL = "/sdcard/Movies/trip.mp4";

    /** The player as slot 1's fullscreen button opens it, with slot 1 playing at 1500 ms. */
    private static Soltevio_FullScreen openFromMainScreen() {
        Soltevio_MainActivity main = TestApp.openMainScreen();
        main.findViewById(R.id.imageViewLoad1).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        // Answers the picker directly with URL in "position", without opening the picker screen.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("position", URL));
        ((VideoView) main.findViewById(R.id.videoView1)).seekTo(1500);
        main.findViewById(R.id.imageViewFullScrn1).performClick();
        // Opens the activity from the intent the fullscreen tap started, so the URL and the 1500
        // ms position reach it through that intent's extras.
        return TestApp.open(shadowOf(main).getNextStartedActivity());
    }

    private static ShadowVideoView video(Activity full) {
        return shadowOf((VideoView) full.findViewById(R.id.VideoViewfull));
    }

    @Test
    public void showsLoadingUntilPreparedThenPlaysTheUrlFromTheGivenPosition() {
        Soltevio_FullScreen full = openFromMainScreen();
        // The latest dialog is taken to be the loading dialog shown as the player opens.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading...", shadowOf((ProgressDialog) loading).getMessage().toString());
        assertEquals(URL, video(full).getVideoURIString());

        // Preparing is simulated by calling the activity's own listener; it must hide the dialog,
        // start playback and seek to the 1500 ms handed over.
        video(full).getOnPreparedListener().onPrepared(new MediaPlayer());

        assertFalse(loading.isShowing());
        assertEquals(ShadowVideoView.START, video(full).getCurrentVideoState());
        assertEquals(1500, ((VideoView) full.findViewById(R.id.VideoViewfull)).getCurrentPosition());
    }

    @Test
    public void aVideoThatCannotBeOpenedClosesTheLoadingDialog() {
        Soltevio_FullScreen full = openFromMainScreen();
        Dialog loading = ShadowDialog.getLatestDialog();

        // An error callback with MEDIA_ERROR_UNKNOWN must also dismiss the dialog, which would
        // otherwise stay up with nothing to play.
        video(full).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);

        assertFalse(loading.isShowing());
    }

    @Test
    public void aTouchShowsTheBarsAndIconsForThreeSeconds() {
        Soltevio_FullScreen full = openFromMainScreen();
        int[] controls = {R.id.seekBar1, R.id.seekBar2, R.id.brightness, R.id.volume};

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (5, 5) on the video is enough to show the controls.
        full.findViewById(R.id.VideoViewfull).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper 2,900 ms keeps the controls up; 100 ms more, 3,000 in all,
        // hides them, which pins the delay to between 2,900 and 3,000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        for (int id : controls) {
            assertEquals(View.VISIBLE, full.findViewById(id).getVisibility());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int id : controls) {
            assertEquals(View.INVISIBLE, full.findViewById(id).getVisibility());
        }
    }

    @Test
    public void brightnessBarSetsManualScreenBrightnessWhenWriteSettingsIsHeld() throws Exception {
        // With write-settings held, moving the bar writes brightness and switches the mode to
        // manual.
        TestApp.holdWriteSettings(true);
        Soltevio_FullScreen full = openFromMainScreen();

        ((SeekBar) full.findViewById(R.id.seekBar1)).setProgress(50);

        // The expected values agree with a 0 to 100 bar over 0 to 255 brightness: 50 * 255 / 100 =
        // 127 after truncation.
        assertEquals(127, Settings.System.getInt(full.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(full.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void openingShowsTheScreenBrightnessOnTheBarAndWritesNothing() throws Exception {
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        // Brightness 102 and automatic mode are stored before opening, so the test can tell
        // reading from writing.
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 102);
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        TestApp.holdWriteSettings(true);
        Soltevio_FullScreen full = openFromMainScreen();

        // 102 * 100 / 255 = 40 after truncation, the same scale the other way; both settings
        // unchanged means showing the value writes nothing, mode included.
        assertEquals(40, ((SeekBar) full.findViewById(R.id.seekBar1)).getProgress());
        assertEquals(102, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void brightnessBarOpensTheGrantScreenWithoutWriteSettings() {
        TestApp.holdWriteSettings(false);
        Soltevio_FullScreen full = openFromMainScreen();
        // Read with default -1 so the comparison holds whether or not a brightness value was ever
        // stored.
        int before = Settings.System.getInt(full.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);

        ((SeekBar) full.findViewById(R.id.seekBar1)).setProgress(80);

        // Without the permission the bar opens the system grant screen instead of writing.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(full).getNextStartedActivity().getAction());
        assertEquals(before, Settings.System.getInt(full.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void volumeBarSetsTheMusicVolumeAndResumesPlayback() {
        Soltevio_FullScreen full = openFromMainScreen();
        VideoView videoView = full.findViewById(R.id.VideoViewfull);
        // Paused first, so the START state after the change shows that the volume bar resumed
        // playback.
        videoView.pause();
        AudioManager audio = (AudioManager) full.getSystemService(Context.AUDIO_SERVICE);
        SeekBar volume = full.findViewById(R.id.seekBar2);
        // The bar's maximum equals the music stream's maximum, so progress maps to volume one to
        // one: progress 3 gives volume 3.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());

        volume.setProgress(3);

        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(ShadowVideoView.START, video(full).getCurrentVideoState());
    }

    @Test
    public void completionShowsReplayWhichPlaysAgain() {
        Soltevio_FullScreen full = openFromMainScreen();
        View replay = full.findViewById(R.id.play_video);
        // Replay starts GONE; completion shows it, and a click restarts the paused video and hides
        // the button with INVISIBLE rather than GONE.
        assertEquals(View.GONE, replay.getVisibility());
        ((VideoView) full.findViewById(R.id.VideoViewfull)).pause();

        video(full).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(View.VISIBLE, replay.getVisibility());
        replay.performClick();

        assertEquals(ShadowVideoView.START, video(full).getCurrentVideoState());
        assertEquals(View.INVISIBLE, replay.getVisibility());
    }

    @Test
    public void backButtonAndAnyFinishReturnTheCurrentPosition() {
        Soltevio_FullScreen full = openFromMainScreen();
        ((VideoView) full.findViewById(R.id.VideoViewfull)).seekTo(4200);
        // The back button finishes with RESULT_OK and the position, 4200 ms here, in
        // "currenttime".
        full.findViewById(R.id.back).performClick();
        assertTrue(full.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        assertEquals(4200, shadowOf(full).getResultIntent().getIntExtra("currenttime", -1));

        // A second player checks that finish() alone also sets the result, with 900 ms.
        Soltevio_FullScreen again = openFromMainScreen();
        ((VideoView) again.findViewById(R.id.VideoViewfull)).seekTo(900);
        // Any other way out ends in finish(). (Robolectric's own onBackPressed marks the activity
        // finishing without calling the activity's finish(), unlike a phone's back for this screen.)
        again.finish();
        assertTrue(again.isFinishing());
        assertEquals(900, shadowOf(again).getResultIntent().getIntExtra("currenttime", -1));
    }
}
