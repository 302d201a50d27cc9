/*
 * Robolectric tests that drive the folder picker as the main screen's Load opens it, with four
 * videos in three folders: Movies/Trip holds two, its subfolder Movies/Trip/Extra holds one, and
 * DCIM/Camera holds one. They check the folder list and its counts, one folder's own videos, the
 * path returned when a video is tapped, the all-videos view, and deleting a file or a folder. Rows
 * are read through the list adapter as joined text. drawnRows separately checks how many rows the
 * laid-out list shows. Each test registers its own videos before opening, except the one that
 * checks the empty case.
 */
package soltevio.multivid.eoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soltevio.multivid.eoplayer.Fragments.Soltevio_AllVideos;
import soltevio.multivid.eoplayer.Fragments.Soltevio_Folders;
import soltevio.multivid.eoplayer.Model.Soltevio_Video;
import soltevio.multivid.eoplayer.Utils.Soltevio_VideosAndFoldersUtility;

@RunWith(RobolectricTestRunner.class)
public class Soltevio_FolderPickerTest {
    /**
     * Absolute paths returned by TestApp.addVideo; tests compare them with file existence, the
     * picker's result extra and the paths the utility reads back.
     */
    private String beach, dunes, bonus, clip;

    /**
     * Durations are in milliseconds: 65,000, 3,725,000, 1,000 and 5,000, which the rows below
     * expect as 01:05, 1:02:05, 00:01 and 00:05.
     */
    private void scanVideos() throws Exception {
        beach = TestApp.addVideo("Movies/Trip", "beach.mp4", 65_000, "1280x720");
        dunes = TestApp.addVideo("Movies/Trip", "dunes.mp4", 3_725_000, "1920x1080");
        bonus = TestApp.addVideo("Movies/Trip/Extra", "bonus.mp4", 1_000, "320x240");
        clip = TestApp.addVideo("DCIM/Camera", "clip.mp4", 5_000, "640x480");
    }

    /** The picker as the main screen's Load opens it. */
    private Soltevio_FolderActivity openPicker() throws Exception {
        // Videos are registered first so they exist when the picker opens;
        // withNoVideosThePickerListsNoFolders skips this step.
        scanVideos();
        return openEmptyPicker();
    }

    private Soltevio_FolderActivity openEmptyPicker() throws Exception {
        Soltevio_MainActivity main = TestApp.openMainScreen();
        main.findViewById(R.id.imageViewLoad1).performClick();
        // The picker is built from the intent the Load tap started, so it gets whatever extras the
        // main screen put in it.
        Soltevio_FolderActivity picker = TestApp.open(shadowOf(main).getNextStartedActivity());
        TestApp.settle();
        return picker;
    }

    /** Each row of the list on screen, its text views joined. */
    private static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.listview);
        List<String> rows = new ArrayList<>();
        // Rows are built straight from the adapter with a null convertView, so every item is
        // counted even if the ListView has not drawn it; drawnRows checks drawing separately.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder text = new StringBuilder();
            // Folder rows fill name and video count, video rows fill name, duration and
            // resolution; ids a row lacks give null and are skipped, so "Trip | Videos : 2" and
            // "beach.mp4 | 01:05 | 1280x720" come from the same loop.
            for (int id : new int[]{R.id.name, R.id.videoCount, R.id.duration, R.id.resolution}) {
                TextView view = row.findViewById(id);
                if (view != null) {
                    text.append(text.length() > 0 ? " | " : "").append(view.getText());
                }
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** How many rows the list, laid out at a phone's size, draws. */
    private static int drawnRows(Activity activity) {
        ListView list = activity.findViewById(R.id.listview);
        // A zero height would mean no layout pass ran, and the child count would then say nothing
        // about drawn rows.
        assertTrue(list.getHeight() > 0);
        return list.getChildCount();
    }

    private static void tapRow(Activity activity, int position) throws Exception {
        ListView list = activity.findViewById(R.id.listview);
        // Fires the list's item-click listener for the position with no row view and id 0.
        list.performItemClick(null, position, 0);
        TestApp.settle();
    }

    private static Fragment shown(Soltevio_FolderActivity picker) {
        // The fragment in flContent shows which screen the picker is on: Soltevio_Folders for
        // folders, Soltevio_AllVideos for videos.
        return picker.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    @Test
    public void pickerListsTheFoldersThatHoldVideosWithTheirCounts() throws Exception {
        Soltevio_FolderActivity picker = openPicker();

        assertTrue(shown(picker) instanceof Soltevio_Folders);
        List<String> rows = rows(picker);
        // Three folders, not two: Extra is listed as its own folder with one video, and Trip's
        // count of 2 leaves bonus out, because videos are grouped by their direct parent
        // directory.
        assertEquals(3, rows.size());
        assertEquals(3, drawnRows(picker));
        assertTrue(rows.containsAll(Arrays.asList("Camera | Videos : 1", "Trip | Videos : 2", "Extra | Videos : 1")));
    }

    @Test
    public void tappingAFolderShowsOnlyItsOwnVideosAndBackReturnsToTheFolders() throws Exception {
        Soltevio_FolderActivity picker = openPicker();
        // Tapping Trip lists only beach and dunes, not bonus from the subfolder; 65,000 ms is 65
        // s, under 3600, so mm:ss gives 01:05, while 3,725,000 ms is 3725 s, so h:mm:ss gives
        // 1:02:05 (3725 / 3600 = 1, 62 % 60 = 2, then 5).
        tapRow(picker, rows(picker).indexOf("Trip | Videos : 2"));

        assertTrue(shown(picker) instanceof Soltevio_AllVideos);
        assertEquals("Trip", picker.getTitle().toString());
        assertEquals(Arrays.asList("beach.mp4 | 01:05 | 1280x720", "dunes.mp4 | 1:02:05 | 1920x1080"), rows(picker));
        assertEquals(2, drawnRows(picker));

        picker.onBackPressed();
        TestApp.settle();
        assertTrue(shown(picker) instanceof Soltevio_Folders);
        assertEquals(3, rows(picker).size());
    }

    @Test
    public void tappingAVideoReturnsItsPathAndClosesThePicker() throws Exception {
        Soltevio_FolderActivity picker = openPicker();
        tapRow(picker, rows(picker).indexOf("Camera | Videos : 1"));
        // Camera holds only clip, so row 0 of its video list is clip.
        tapRow(picker, 0);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked path comes back in the "position" extra, the same extra the main screen tests
        // use when they answer the picker by hand.
        assertEquals(clip, shadowOf(picker).getResultIntent().getStringExtra("position"));
    }

    /** The all-videos view, shown in the picker in place of the folders. */
    private Soltevio_AllVideos showAllVideos(Soltevio_FolderActivity picker) throws Exception {
        // Built with both arguments null and swapped into flContent in place of the folder list.
        Soltevio_AllVideos allVideos = Soltevio_AllVideos.newInstance(null, null);
        picker.getSupportFragmentManager().beginTransaction().replace(R.id.flContent, allVideos).commit();
        TestApp.settle();
        return allVideos;
    }

    @Test
    public void allVideosListsEveryVideo() throws Exception {
        Soltevio_FolderActivity picker = openPicker();
        showAllVideos(picker);

        assertEquals("All Videos", picker.getTitle().toString());
        List<String> rows = rows(picker);
        // All four videos from every folder, bonus included; 1,000 ms and 5,000 ms give 00:01 and
        // 00:05.
        assertEquals(4, rows.size());
        assertTrue(rows.containsAll(Arrays.asList("clip.mp4 | 00:05 | 640x480", "bonus.mp4 | 00:01 | 320x240",
                "beach.mp4 | 01:05 | 1280x720", "dunes.mp4 | 1:02:05 | 1920x1080")));
    }

    @Test
    public void deleteFileRemovesTheFileAndItsRowAndReloadsTheList() throws Exception {
        Soltevio_FolderActivity picker = openPicker();
        Soltevio_AllVideos allVideos = showAllVideos(picker);

        allVideos.deleteFile(picker, beach);
        TestApp.settle();

        assertFalse(new File(beach).exists());
        assertEquals(3, rows(picker).size());
        assertFalse(rows(picker).toString().contains("beach.mp4"));
        // A fresh utility that queries MediaStore again finds three, so the row went along with
        // the file.
        assertEquals(3, new Soltevio_VideosAndFoldersUtility(picker).fetchAllVideos().size());
    }

    @Test
    public void deleteFoldersDeletesTheirVideosButNotThoseOfSubfolders() throws Exception {
        scanVideos();
        Soltevio_VideosAndFoldersUtility utility = new Soltevio_VideosAndFoldersUtility(RuntimeEnvironment.getApplication());
        // Trip is beach's parent directory; Extra lies beneath it.
        String trip = new File(beach).getParent();

        // Only videos whose direct parent equals the path are deleted, so bonus in Extra is kept.
        utility.deleteFolders(Arrays.asList(trip));

        assertFalse(new File(beach).exists());
        assertFalse(new File(dunes).exists());
        assertTrue(new File(bonus).exists());
        List<String> left = new ArrayList<>();
        for (Soltevio_Video video : utility.fetchAllVideos()) {
            left.add(video.getData());
        }
        assertEquals(2, left.size());
        // clip in Camera and bonus in Trip/Extra are the two that remain.
        assertTrue(left.containsAll(Arrays.asList(clip, bonus)));
    }

    @Test
    public void withNoVideosThePickerListsNoFolders() throws Exception {
        // No scanVideos here, so nothing is registered before the picker opens.
        Soltevio_FolderActivity picker = openEmptyPicker();

        assertTrue(shown(picker) instanceof Soltevio_Folders);
        assertEquals(0, rows(picker).size());
    }
}
