/*
 * Loads the video folders off the main thread and shows them through Soltevio_FolderAdapter,
 * swapping this fragment for a Soltevio_AllVideos screen when a folder is tapped. getAllFolders
 * fills Soltevio_folders in the background and builds the adapter on the main thread, so the list
 * has no adapter and shows no rows until that load finishes. DeleteFolders removes the chosen
 * paths from the adapter and from storage, then redraws on the main thread.
 */
package soltevio.multivid.eoplayer.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import soltevio.multivid.eoplayer.Adapters.Soltevio_FolderAdapter;
import soltevio.multivid.eoplayer.Model.Soltevio_Folder;
import soltevio.multivid.eoplayer.R;
import soltevio.multivid.eoplayer.Soltevio_FolderActivity;
import soltevio.multivid.eoplayer.Utils.Soltevio_VideosAndFoldersUtility;

/**
 * Lists video folders. Tapping one opens Soltevio_AllVideos for that folder's path and name.
 */
public class Soltevio_Folders extends Fragment {
    View Soltevio_rootview;
    private Soltevio_FolderAdapter Soltevio_folderAdapter;
    private ListView Soltevio_listView;
    private List<Soltevio_Folder> Soltevio_folders = new ArrayList<>();
    private List<Soltevio_Folder> Soltevio_foldersSelected = new ArrayList<>();
    /**
     * Holds folder paths, which deleteFolder matches against Soltevio_Folder.getPath().
     */
    private List<String> Soltevio_selectedFolders = new ArrayList<>();

    /**
     * Index of the most recently tapped folder, kept after the click that set it.
     */
    int pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Soltevio_rootview = inflater.inflate(R.layout.soltevio_fragment_folders, container, false);

        Soltevio_listView = (ListView) Soltevio_rootview.findViewById(R.id.listview);

        new getAllFolders().execute();
        ((Soltevio_FolderActivity) getActivity()).Soltevio_isHome = false;

        Soltevio_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                pos = i;
                // Adding to the back stack lets Back return to the folder list. The index reads
                // Soltevio_folders, the list the adapter was built from.
                getFragmentManager().beginTransaction()
                        .replace(R.id.flContent, Soltevio_AllVideos.newInstance(Soltevio_folders.get(pos)
                                .getPath(), Soltevio_folders.get(pos).getName())).addToBackStack(null).commit();
            }
        });

        return Soltevio_rootview;
    }


    @Override
    public void onResume() {
        getActivity().setTitle("Multiple Soltevio_Video");
        super.onResume();
    }

    private class getAllFolders extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            Soltevio_VideosAndFoldersUtility folderUtility = new Soltevio_VideosAndFoldersUtility(Soltevio_listView.getContext());
            // fetchAllVideos runs first and its return value is dropped; only the list from
            // fetchAllFolders is kept and later handed to the adapter.
            folderUtility.fetchAllVideos();
            Soltevio_folders = folderUtility.fetchAllFolders();


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The adapter shares Soltevio_folders rather than copying it, so the click handler's
            // index lines up with the drawn rows until setFilter replaces the adapter's list.
            Soltevio_folderAdapter = new Soltevio_FolderAdapter(getActivity(), Soltevio_folders);

            Soltevio_listView.setAdapter(Soltevio_folderAdapter);
            super.onPostExecute(aVoid);
        }
    }

    private class DeleteFolders extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            Soltevio_VideosAndFoldersUtility folderUtility = new Soltevio_VideosAndFoldersUtility(Soltevio_listView.getContext());
            // Rows whose path is in Soltevio_selectedFolders leave the adapter before the folders
            // are deleted from storage.
            Soltevio_folderAdapter.deleteFolder(Soltevio_selectedFolders);
            folderUtility.deleteFolders(Soltevio_selectedFolders);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // deleteFolder removes rows without telling the list view, so this call on the main
            // thread is what redraws it.
            Soltevio_folderAdapter.notifyDataSetChanged();
            super.onPostExecute(aVoid);
        }
    }


}
