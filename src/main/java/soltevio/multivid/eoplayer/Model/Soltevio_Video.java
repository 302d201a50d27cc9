package soltevio.multivid.eoplayer.Model;

/**
 * One video that MediaStore knows: its row id, file path, name, and the duration and resolution
 * as shown in a list row.
 */
public class Soltevio_Video {
    private long Soltevio_id;
    private String Soltevio_data, Soltevio_name, Soltevio_duration, Soltevio_resolution;
    private boolean Soltevio_selected;

    public Soltevio_Video(long id, String data, String name, String duration, String resolution) {
        this.Soltevio_id = id;
        this.Soltevio_data = data;
        this.Soltevio_name = name;
        this.Soltevio_duration = duration;
        this.Soltevio_resolution = resolution;
    }

    public long get_ID() {
        return Soltevio_id;
    }

    public String getData() {
        return Soltevio_data;
    }

    public String getName() {
        return Soltevio_name;
    }

    public String getDuration() {
        return Soltevio_duration;
    }

    public String getResolution() {
        return Soltevio_resolution;
    }

    public boolean isSelected() {
        return Soltevio_selected;
    }

    public void setSelected(boolean selected) {
        this.Soltevio_selected = selected;
    }
}
