/*
 * Backs a ListView of video folders, drawing each Soltevio_Folder as a row with its name, its
 * video count and a background that marks whether it is selected. Selection lives on the model
 * objects: setSelection and endSelection flip their flags and ask for a redraw, and getView reads
 * each flag back. setFilter swaps in a copy of a new list, while deleteFolder drops rows by path
 * without a redraw, so its caller runs notifyDataSetChanged afterwards.
 */
package soltevio.multivid.eoplayer.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import soltevio.multivid.eoplayer.Model.Soltevio_Folder;
import soltevio.multivid.eoplayer.R;

public class Soltevio_FolderAdapter extends BaseAdapter {

    private Context Soltevio_context;

    private List<Soltevio_Folder> Soltevio_list;

    /**
     * Builds a fresh ArrayList from the filtered items, so the adapter stops sharing the list
     * given to the constructor, and later edits to that list no longer reach the rows.
     */
    public void setFilter(List<Soltevio_Folder> filteredModelList) {
        Soltevio_list = new ArrayList<>();
        Soltevio_list.addAll(filteredModelList);
        notifyDataSetChanged();
    }

    public Soltevio_FolderAdapter(Context context, List<Soltevio_Folder> list) {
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

        View view = LayoutInflater.from(Soltevio_context).inflate(R.layout.soltevio_folder_item, null);

        TextView nameText = (TextView) view.findViewById(R.id.name);
        TextView videoText = (TextView) view.findViewById(R.id.videoCount);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.background);

        // Selected folders get a light grey fill and the rest white, so the highlight follows the
        // model's flag on every redraw.
        if (Soltevio_list.get(position).isSelected()) {
            linearLayout.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#ffffffff"));
        }

        nameText.setText(Soltevio_list.get(position).getName());
        videoText.setText("Videos : " + Soltevio_list.get(position).getTotalVideos());

        return view;
    }

    /**
     * Handles the Selection of Folder
     *
     * @param position
     */
    public void setSelection(int position, boolean value) {
        Soltevio_list.get(position).setSelected(value);
        notifyDataSetChanged();

    }

    /**
     * End the Selection of Folder
     */
    public void endSelection() {

        for (int i = 0; i < getCount(); i++) {
            Soltevio_list.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Delete The Folder from List After Deleting a folder
     *
     * @param paths
     */

    public void deleteFolder(List<String> paths) {

        for (int i = 0; i < Soltevio_list.size(); i++) {

            if (paths.contains(Soltevio_list.get(i).getPath())) {
                Soltevio_list.remove(i);
                // Stepping back one keeps the element that slid into slot i from being skipped:
                // with [a, b, c] and paths holding a and b, a goes at 0, i drops to -1 and returns
                // to 0, where b now sits and is removed too.
                i--;
            }
        }
    }
}
