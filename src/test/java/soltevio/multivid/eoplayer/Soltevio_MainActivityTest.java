/*
 * Robolectric tests of the four-slot main screen: the permission requests made on opening, and
 * Load opening the picker with request code 101 + slot and playing the returned path in that slot
 * alone. They also cover mute, remove, replay after completion, and handing the slot's path and
 * position to the fullscreen player. Slot-indexed id tables let each test run the same checks over
 * all four slots in turn. Most tests answer the picker through load with a path that need not
 * exist; only the real-picker test registers videos.
 */
package soltevio.multivid.eoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Soltevio_MainActivityTest {
    /**
     * Parallel tables indexed by slot 0 to 3; entries at the same index belong to the same
     * on-screen slot.
     */
    private static final int[] LOAD = {R.id.imageViewLoad1, R.id.imageViewLoad2, R.id.imageViewLoad3, R.id.imageViewLoad4};
    private static final int[] REMOVE = {R.id.imageViewRemove1, R.id.imageViewRemove2, R.id.imageViewRemove3, R.id.imageViewRemove4};
    private static final int[] MUTE = {R.id.imageViewMute1, R.id.imageViewMute2, R.id.imageViewMute3, R.id.imageViewMute4};
    private static final int[] FULL = {R.id.imageViewFullScrn1, R.id.imageViewFullScrn2, R.id.imageViewFullScrn3, R.id.imageViewFullScrn4};
    private static final int[] PLAY = {R.id.play_video1, R.id.play_video2, R.id.play_video3, R.id.play_video4};
    private static final int[] VIDEO = {R.id.videoView1, R.id.videoView2, R.id.videoView3, R.id.videoView4};

    private static ShadowVideoView video(Activity main, int slot) {
        return shadowOf((VideoView) main.findViewById(VIDEO[slot]));
    }

    private static int visibility(Activity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    /** Taps the slot's Load and answers the picker with the given path, as the picker does. */
    private static void load(Soltevio_MainActivity main, int slot, String path) {
        main.findViewById(LOAD[slot]).performClick();
        // The picker must be started for a result, with request code 101 + slot, so index 2 uses
        // 103 and each slot gets its own code.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Soltevio_FolderActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(101 + slot, picker.requestCode);
        // The answer carries the path in "position", the extra the real picker fills when a video
        // is tapped.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("position", path));
    }

    @Test
    public void openingAsksForStorageAndWriteSettingsAndTellsThePermissionAnswer() {
        TestApp.holdWriteSettings(false);
        Soltevio_MainActivity main = TestApp.openMainScreen();

        // The storage request uses code 1 and asks for WRITE then READ external storage, in that
        // order.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", request.requestedPermissions[1]);
        // The first activity started for a result is skipped; the grant screen is expected to be
        // the next one.
        shadowOf(main).getNextStartedActivityForResult();
        ShadowActivity.IntentForResult grant = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.intent.getAction());
        // The grant intent names this app's own package through a package: URI, with request code
        // 200.
        assertEquals("package:soltevio.multivid.eoplayer", grant.intent.getDataString());
        assertEquals(200, grant.requestCode);

        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // Two grants give "Permission Granted"; one denial among the two gives "Permission
        // Denied".
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{granted, granted});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{granted, denied});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingWithWriteSettingsHeldOpensNoGrantScreen() {
        TestApp.holdWriteSettings(true);
        Soltevio_MainActivity main = TestApp.openMainScreen();

        ShadowActivity.IntentForResult started;
        // Drains every activity started for a result and checks that none is the grant screen.
        while ((started = shadowOf(main).getNextStartedActivityForResult()) != null) {
            assertNotEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.intent.getAction());
        }
    }

    @Test
    public void loadOpensThePickerAndPlaysThePickedPathInThatSlotOnly() throws Exception {
        Soltevio_MainActivity main = TestApp.openMainScreen();
        Object[] controllers = new Object[4];
        for (int slot = 0; slot < 4; slot++) {
            // Each slot gets its own folder, Movies/Slot0 to Slot3, with one 1,000 ms video added
            // just before its Load tap.
            String path = TestApp.addVideo("Movies/Slot" + slot, "v.mp4", 1000, "640x480");
            main.findViewById(LOAD[slot]).performClick();
            // Mute and fullscreen icons are already visible after the Load tap, before any answer
            // comes back.
            assertEquals(View.VISIBLE, visibility(main, MUTE[slot]));
            assertEquals(View.VISIBLE, visibility(main, FULL[slot]));
            ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(101 + slot, pick.requestCode);

            // The picker, used as a person would: the slot's folder is the one just added.
            Soltevio_FolderActivity picker = TestApp.open(pick.intent);
            TestApp.settle();
            ListView list = picker.findViewById(R.id.listview);
            // Taps the last folder row, which the test relies on being the folder just added,
            // since Movies/Slot<n> sorts after every earlier slot's folder; the list is then
            // looked up again for the video list that replaced it, whose row 0 is the only video.
            list.performItemClick(null, list.getCount() - 1, 0);
            TestApp.settle();
            list = picker.findViewById(R.id.listview);
            list.performItemClick(null, 0, 0);
            // Passes the picker's own result code and intent to the main screen, as the framework
            // would when the picker finishes.
            shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

            assertEquals(View.VISIBLE, visibility(main, VIDEO[slot]));
            // Either setVideoPath or setVideoURI counts, so whichever the shadow recorded is
            // compared.
            String played = video(main, slot).getVideoPath() != null ? video(main, slot).getVideoPath() : video(main, slot).getVideoURIString();
            assertEquals(path, played);
            assertEquals(ShadowVideoView.START, video(main, slot).getCurrentVideoState());
            // Later slots must still have nothing set, so a load touches only its own slot.
            for (int other = slot + 1; other < 4; other++) {
                assertNull(video(main, other).getVideoPath());
                assertNull(video(main, other).getVideoURIString());
            }
            // Reads VideoView's private mMediaController field; every slot must have one, and no
            // two slots may share the same controller.
            controllers[slot] = ReflectionHelpers.getField(main.findViewById(VIDEO[slot]), "mMediaController");
            assertNotNull(controllers[slot]);
            for (int earlier = 0; earlier < slot; earlier++) {
                assertNotSame(controllers[earlier], controllers[slot]);
            }
        }
    }

    @Test
    public void muteTogglesThePreparedPlayersVolumeAndIcon() {
        Soltevio_MainActivity main = TestApp.openMainScreen();
        for (int slot = 0; slot < 4; slot++) {
            load(main, slot, "/sdcard/Movies/v" + slot + ".mp4");
            MediaPlayer player = new MediaPlayer();
            // The prepared callback hands the activity the player whose volume mute changes; it
            // starts at full volume 1.0.
            video(main, slot).getOnPreparedListener().onPrepared(player);
            assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
            ImageView mute = main.findViewById(MUTE[slot]);

            // The first tap sets both channels to 0 and shows the mute icon; the second restores
            // 1.0 and the unmute icon.
            mute.performClick();
            assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
            assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
            assertEquals(R.drawable.mute, shadowOf(mute.getDrawable()).getCreatedFromResId());
            mute.performClick();
            assertEquals(1f, shadowOf(player).getRightVolume(), 0f);
            assertEquals(R.drawable.unmute, shadowOf(mute.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void removeStopsTheSlotAndHidesItsViews() {
        Soltevio_MainActivity main = TestApp.openMainScreen();
        for (int slot = 0; slot < 4; slot++) {
            load(main, slot, "/sdcard/Movies/v" + slot + ".mp4");
            // Completion first makes the replay view visible, so the INVISIBLE check below shows
            // that remove hides it too.
            video(main, slot).getOnCompletionListener().onCompletion(new MediaPlayer());

            main.findViewById(REMOVE[slot]).performClick();

            // Remove leaves the VideoView stopped and hides the video, replay, mute and fullscreen
            // views with INVISIBLE.
            assertEquals(ShadowVideoView.STOP, video(main, slot).getCurrentVideoState());
            for (int id : new int[]{VIDEO[slot], PLAY[slot], MUTE[slot], FULL[slot]}) {
                assertEquals(View.INVISIBLE, visibility(main, id));
            }
        }
    }

    @Test
    public void completionShowsReplayWhichRestartsTheVideo() {
        Soltevio_MainActivity main = TestApp.openMainScreen();
        for (int slot = 0; slot < 4; slot++) {
            load(main, slot, "/sdcard/Movies/v" + slot + ".mp4");
            // Replay is GONE after loading; completion shows it, and tapping it restarts the video
            // and hides it with INVISIBLE.
            assertEquals(View.GONE, visibility(main, PLAY[slot]));
            VideoView videoView = main.findViewById(VIDEO[slot]);
            // Paused so that START afterwards can only come from the replay tap.
            videoView.pause();

            video(main, slot).getOnCompletionListener().onCompletion(new MediaPlayer());
            assertEquals(View.VISIBLE, visibility(main, PLAY[slot]));
            main.findViewById(PLAY[slot]).performClick();

            assertEquals(ShadowVideoView.START, video(main, slot).getCurrentVideoState());
            assertEquals(View.INVISIBLE, visibility(main, PLAY[slot]));
        }
    }

    @Test
    public void fullScreenOpensThePlayerWithTheSlotsUrlAndPosition() {
        Soltevio_MainActivity main = TestApp.openMainScreen();
        // Drains activities started on opening, so the null check below sees only what the
        // fullscreen tap starts.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        for (int slot = 0; slot < 4; slot++) {
            main.findViewById(FULL[slot]).performClick();
            // An empty slot shows this toast and starts nothing.
            assertEquals("Plz Add Soltevio_Video", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivityForResult());

            load(main, slot, "/sdcard/Movies/v" + slot + ".mp4");
            ((VideoView) main.findViewById(VIDEO[slot])).seekTo(1000 + slot);
            // Fullscreen is started for a result with the same 101 + slot code as the picker,
            // passing the path as "Url" and the position as "Soltevio_currenttime", e.g. 1002 for
            // index 2.
            main.findViewById(FULL[slot]).performClick();

            ShadowActivity.IntentForResult full = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(Soltevio_FullScreen.class.getName(), full.intent.getComponent().getClassName());
            assertEquals(101 + slot, full.requestCode);
            assertEquals("/sdcard/Movies/v" + slot + ".mp4", full.intent.getStringExtra("Url"));
            assertEquals(1000 + slot, full.intent.getIntExtra("Soltevio_currenttime", -1));
        }
    }
}
