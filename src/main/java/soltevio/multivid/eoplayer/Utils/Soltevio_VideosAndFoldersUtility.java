package soltevio.multivid.eoplayer.Utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import soltevio.multivid.eoplayer.Model.Soltevio_Folder;
import soltevio.multivid.eoplayer.Model.Soltevio_Video;

/**
 * Reads the videos that MediaStore knows, groups them by the folder they lie in, and deletes
 * videos and folders from storage and from MediaStore.
 */
public class Soltevio_VideosAndFoldersUtility {
    private static final Uri Soltevio_uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final String[] Soltevio_columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION};
    private ContentResolver Soltevio_resolver;
    /**
     * The videos of the last fetchAllVideos; fetchAllFolders groups these.
     */
    private List<Soltevio_Video> Soltevio_videos = new ArrayList<>();

    public Soltevio_VideosAndFoldersUtility(Context context) {
        this.Soltevio_resolver = context.getContentResolver();
    }

    public List<Soltevio_Video> fetchAllVideos() {
        Soltevio_videos = new ArrayList<>();
        Cursor cursor = Soltevio_resolver.query(Soltevio_uri, Soltevio_columns, null, null, MediaStore.Video.Media.DATA);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Soltevio_videos.add(new Soltevio_Video(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        formatDuration(cursor.getLong(3)), cursor.getString(4)));
            }
            cursor.close();
        }
        return Soltevio_videos;
    }

    /**
     * The videos that lie in the folder itself, not in its subfolders.
     */
    public List<Soltevio_Video> fetchVideosByFolder(String path) {
        List<Soltevio_Video> videos = new ArrayList<>();
        for (Soltevio_Video video : fetchAllVideos()) {
            if (path.equals(new File(video.getData()).getParent())) {
                videos.add(video);
            }
        }
        return videos;
    }

    /**
     * The folders that hold the videos of the last fetchAllVideos, each once, with its video count.
     */
    public List<Soltevio_Folder> fetchAllFolders() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Soltevio_Video video : Soltevio_videos) {
            String folder = new File(video.getData()).getParent();
            Integer count = counts.get(folder);
            counts.put(folder, count == null ? 1 : count + 1);
        }
        List<Soltevio_Folder> folders = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            folders.add(new Soltevio_Folder(new File(entry.getKey()).getName(), entry.getKey(), entry.getValue()));
        }
        return folders;
    }

    /**
     * Deletes each video's file and its MediaStore row.
     */
    public void deleteVideos(List<Soltevio_Video> videos) {
        for (Soltevio_Video video : videos) {
            new File(video.getData()).delete();
            Soltevio_resolver.delete(ContentUris.withAppendedId(Soltevio_uri, video.get_ID()), null, null);
        }
    }

    /**
     * Deletes the videos of each folder, then the folder itself, which goes only once it is empty.
     */
    public void deleteFolders(List<String> paths) {
        for (String path : paths) {
            deleteVideos(fetchVideosByFolder(path));
            new File(path).delete();
        }
    }

    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
