/*
 * Feeds a ListView with video rows showing name, duration, resolution and a MediaStore thumbnail,
 * with a background that marks selection. Selection is kept as a flag on each Soltevio_Video:
 * setSelection and endSelection change flags and request a redraw, and getView reads them back.
 * The list can be replaced by a copy through setFilter, refilled in place through refreshEvents,
 * or trimmed by position or by object; deleteVideo leaves the redraw to its caller.
 */
package soltevio.multivid.eoplayer.Adapters;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import soltevio.multivid.eoplayer.Model.Soltevio_Video;
import soltevio.multivid.eoplayer.R;

public class Soltevio_VideoAdapter extends BaseAdapter {

    public static Boolean Soltevio_isScrolling = true;
    private Context Soltevio_context;
    private List<Soltevio_Video> Soltevio_list;
    /**
     * Holds the name TextView of the row that getView built most recently, which is the view
     * setTitle writes to.
     */
    TextView Soltevio_name;

    /**
     * Replaces the backing list with a fresh copy, detaching the adapter from the list passed to
     * the constructor.
     */
    public void setFilter(List<Soltevio_Video> filteredModelList) {
        Soltevio_list = new ArrayList<>();
        Soltevio_list.addAll(filteredModelList);
        notifyDataSetChanged();
    }

    public Soltevio_VideoAdapter(Context context, List<Soltevio_Video> list) {
        this.Soltevio_context = context;

        this.Soltevio_list = list;
    }

    @Override
    public int getCount() {
        return Soltevio_list.size();
    }

    @Override
    public Object getItem(int position) {
        return Soltevio_list.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(Soltevio_context).inflate(R.layout.soltevio_video_item, null);

        Soltevio_name = (TextView) view.findViewById(R.id.name);
        TextView duration = (TextView) view.findViewById(R.id.duration);
        TextView resolution = (TextView) view.findViewById(R.id.resolution);
        ImageView thumb = (ImageView) view.findViewById(R.id.thumb);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.background);

        if (Soltevio_list.get(position).isSelected()) {
            linearLayout.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#ffffffff"));
        }

        Soltevio_name.setText(Soltevio_list.get(position).getName());
        duration.setText(Soltevio_list.get(position).getDuration());
        resolution.setText(Soltevio_list.get(position).getResolution());


        // The thumbnail is fetched synchronously for each row from the video's MediaStore id.
        setThumbs(Soltevio_list.get(position).get_ID(), thumb);

        return view;
    }

    private void setThumbs(long id, ImageView imageView) {

        ContentResolver crThumb = Soltevio_context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the micro thumbnail at full scale, with no further
        // downsampling.
        options.inSampleSize = 1;
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(crThumb, id, MediaStore.Video.Thumbnails.MICRO_KIND, options);
        imageView.setImageBitmap(bitmap);

    }

    public void setTitle(String name) {
        Soltevio_name.setText(name);
        notifyDataSetChanged();
    }

    /**
     * Handles the Selection of Video
     *
     * @param position
     */
    public void setSelection(int position, boolean value) {
        Soltevio_list.get(position).setSelected(value);
        notifyDataSetChanged();

    }

    /**
     * End the Selection of Videos
     */
    public void endSelection() {

        for (int i = 0; i < getCount(); i++) {
            Soltevio_list.get(i).setSelected(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Removes the deleted videos from the list
     *
     */

    public void deleteVideo(List<Soltevio_Video> videos) {

        for (int i = 0; i < videos.size(); i++) {
            // List.remove(Object) drops the first element equal to each given video; videos absent
            // from the list are passed over, and the rows are not redrawn until
            // notifyDataSetChanged is called.
            Soltevio_list.remove(videos.get(i));
            Log.d("Check this out","Removed");
        }
    }

    public void remove(int position){
        Soltevio_list.remove(position);
        notifyDataSetChanged();
    }

    public void refreshEvents(List<Soltevio_Video> events) {
        // Copying first keeps the call correct when events is the adapter's own list: without it,
        // clear would empty both before addAll ran.
        List<Soltevio_Video> copy = new ArrayList<>(events);
        Soltevio_list.clear();
        Soltevio_list.addAll(copy);
        notifyDataSetChanged();
    }

}
