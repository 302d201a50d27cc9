/*
 * Shows a list of videos, either all of them or those of one folder, and hands the picked video's
 * file path back to the calling activity as its result. The folder path and name come in through
 * newInstance arguments; onCreate reads them, and getAllVideos uses them off the main thread to
 * pick the query before building the adapter on the main thread. The static helpers delete a
 * file's MediaStore rows and ask the media scanner to rescan, and deleteFile chains them with the
 * file deletion and a reattach of this fragment to reload the list.
 */
package soltevio.multivid.eoplayer.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import soltevio.multivid.eoplayer.Adapters.Soltevio_VideoAdapter;
import soltevio.multivid.eoplayer.Model.Soltevio_Video;
import soltevio.multivid.eoplayer.R;
import soltevio.multivid.eoplayer.Soltevio_FolderActivity;
import soltevio.multivid.eoplayer.Utils.Soltevio_VideosAndFoldersUtility;

public class Soltevio_AllVideos extends Fragment {
    View Soltevio_rootview;
    private ActionMode Soltevio_actionMode;
    private ListView Soltevio_listView;
    /**
     * Both stay null when the fragment is made without arguments, which is the case that lists
     * every video.
     */
    private String Soltevio_name, Soltevio_path;
    private boolean Soltevio_blnIsAdShow = false;
    private Handler Soltevio_handler = new Handler();
    private Soltevio_VideoAdapter Soltevio_videoAdapter;

    private List<Soltevio_Video> Soltevio_videoSelected = new ArrayList<>();
    /**
     * Replaced wholesale by the background load and passed as-is to the adapter, so item clicks
     * index the same list the rows were drawn from.
     */
    private List<Soltevio_Video> Soltevio_videos = new ArrayList<>();


    public static Soltevio_AllVideos newInstance(String path, String name) {
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("name", name);

        Soltevio_AllVideos fragment = new Soltevio_AllVideos();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Soltevio_name = getArguments().getString("name");
            Soltevio_path = getArguments().getString("path");
        }

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Soltevio_rootview = inflater.inflate(R.layout.soltevio_fragment_folders, container, false);

        Soltevio_listView = (ListView) Soltevio_rootview.findViewById(R.id.listview);

        Soltevio_listView.setSmoothScrollbarEnabled(true);
        if (Soltevio_name != null) {
            getActivity().setTitle(Soltevio_name);
        }

        ((Soltevio_FolderActivity) getActivity()).Soltevio_isHome = false;
        // The adapter is created only in onPostExecute, so Soltevio_videoAdapter stays null until
        // the load finishes.
        new getAllVideos().execute();

        Soltevio_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The chosen video's data path goes back under the key "position" with RESULT_OK,
                // and the hosting activity closes so its caller receives it.
                String vuri= Soltevio_videos.get(position).getData();
                Intent intent = new Intent();

                intent.putExtra("position", vuri);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();


            }
        });


        Soltevio_listView.setSmoothScrollbarEnabled(true);
        return Soltevio_rootview;
    }


    public void deleteFile(Context context, String filePath) {
        File file = new File(filePath);
        File videoFile = new File(file.getAbsolutePath());
        videoFile.delete();
        deleteFileFromMediaStore(context.getContentResolver(), videoFile);
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        Soltevio_videoAdapter.notifyDataSetChanged();
        // Detaching and reattaching the fragment rebuilds its view, which runs onCreateView again
        // and so starts a new getAllVideos load.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            // The canonical path resolves symbolic links and . or .. segments; when that lookup
            // throws, the absolute path is used instead.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = deleteRows(contentResolver, uri, canonicalPath);
        // A second pass with the absolute path runs only when the canonical one matched no rows
        // and the two strings differ, covering rows stored under the unresolved path, such as one
        // that runs through a symbolic link.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                deleteRows(contentResolver, uri, absolutePath);
            }
        }
    }

    /**
     * Deletes the rows whose data path is the given one, each through its own item Uri, since a
     * media provider may delete by item only. Returns how many rows went.
     */
    private static int deleteRows(ContentResolver contentResolver, Uri uri, String path) {
        int deleted = 0;
        // The path is bound through the ? placeholder, so its characters are matched literally
        // rather than read as SQL.
        Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Files.FileColumns._ID},
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                deleted += contentResolver.delete(ContentUris.withAppendedId(uri, cursor.getLong(0)), null, null);
            }
            cursor.close();
        }
        return deleted;
    }

    public static boolean resetExternalStorageMedia(Context context) {

        if (Environment.isExternalStorageEmulated()) {
            // Emulated storage returns false and asks for no scan.
            return false;
        } else {
            final String sdCardPath = String.valueOf(Environment.getExternalStorageDirectory());
            // Has the media scanner scan the external storage root again, so media on it is
            // picked up; the method then returns true.
            notifyMediaScannerService(context, sdCardPath);
            return true;
        }
    }

    public static void notifyMediaScannerService(Context context, String path) {

        // Null mime types let the scanner work out each file's type; the completion callback does
        // nothing, so the call returns before the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {

            }
        });
    }

    @Override
    @SuppressLint({"NewApi", "WrongConstant"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings.System.canWrite reports whether the app may change system settings; whatever
        // the request code, a toast is shown when that is still not granted.
        if (!Settings.System.canWrite(getActivity())) {
            Toast.makeText(getActivity(), "This permission is required.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {

        // The accent title colour is set only for a named folder; the all-videos title keeps the
        // default colour.
        if (Soltevio_name != null) {
            getActivity().setTitle(Soltevio_name);
            getActivity().setTitleColor(getResources().getColor(R.color.colorAccent));
        } else {

            getActivity().setTitle("All Videos");
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Ending the action mode on pause keeps a selection mode from staying open while the
        // fragment is not in front.
        if (Soltevio_actionMode != null) {
            Soltevio_actionMode.finish();
        }
        super.onPause();
    }

    private class getAllVideos extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            // Both null means no folder was given, so every video is fetched; otherwise the folder
            // path drives the query, even if only the name was set.
            if (Soltevio_path == null && Soltevio_name == null) {
                Soltevio_videos = new Soltevio_VideosAndFoldersUtility(Soltevio_listView.getContext()).fetchAllVideos();
            } else {
                Soltevio_videos = new Soltevio_VideosAndFoldersUtility(Soltevio_listView.getContext()).fetchVideosByFolder(Soltevio_path);
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread, so the adapter is created and attached here rather than in
            // doInBackground.
            Soltevio_videoAdapter = new Soltevio_VideoAdapter(getActivity(), Soltevio_videos);
            Soltevio_listView.setAdapter(Soltevio_videoAdapter);
            super.onPostExecute(aVoid);
        }
    }

    private class DeleteVideos extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            new Soltevio_VideosAndFoldersUtility(Soltevio_listView.getContext()).deleteVideos(Soltevio_videoSelected);
            // Videos leave storage first through the utility, then the same objects leave the
            // adapter's list; the redraw waits for onPostExecute on the main thread.
            Soltevio_videoAdapter.deleteVideo(Soltevio_videoSelected);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Soltevio_videoAdapter.notifyDataSetChanged();
            super.onPostExecute(aVoid);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list view exists by now since onCreateView runs before onStart; doubling the system
        // friction makes flings stop sooner.
        Soltevio_listView.setFriction(ViewConfiguration.getScrollFriction() * 2);
    }
}
