package soltevio.multivid.eoplayer.Model;

/**
 * A folder that holds videos: its name, its path, and how many videos lie in it.
 */
public class Soltevio_Folder {
    private String Soltevio_name, Soltevio_path;
    private int Soltevio_totalVideos;
    private boolean Soltevio_selected;

    public Soltevio_Folder(String name, String path, int totalVideos) {
        this.Soltevio_name = name;
        this.Soltevio_path = path;
        this.Soltevio_totalVideos = totalVideos;
    }

    public String getName() {
        return Soltevio_name;
    }

    public String getPath() {
        return Soltevio_path;
    }

    public int getTotalVideos() {
        return Soltevio_totalVideos;
    }

    public boolean isSelected() {
        return Soltevio_selected;
    }

    public void setSelected(boolean selected) {
        this.Soltevio_selected = selected;
    }
}
