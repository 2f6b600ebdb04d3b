/*
 * Supplies RecyclerView rows for a list of IconFiles, each inflated from item_file_picker and
 * showing the file's name and icon. The public files list starts empty and is read directly for
 * counts and binds. Click listeners are set on every bind, so a recycled row's click goes to the
 * file it now shows.
 */
package app.setup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.telriren.kui.R;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileViewHolder> {
    public final FileViewHolder.SelectionCallback callback;
    public final boolean multiSelect;

    public final int mode;
    public List<IconFile> files;
    /**
     * Null unless multiSelect is true; it is handed to each checkbox listener and read to restore
     * check state on rebind.
     */
    public List<IconFile> selectedFiles;

    public FileListAdapter(FileViewHolder.SelectionCallback selectionCallback, boolean multiSelect, int mode) {
        callback = selectionCallback;
        files = new ArrayList<>();
        this.multiSelect = multiSelect;
        if (multiSelect) {
            selectedFiles = new ArrayList<>();
        }
        this.mode = mode;
    }

    /**
     * @return number of files in the list
     */
    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_picker, parent, false);
        return new FileViewHolder(view, callback, 0);
    }

    /**
     * In multi-select a file row shows a checkbox that a tap on the row toggles; any other row
     * passes its click to the callback.
     */
    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        IconFile file = files.get(position);
        holder.nameView.setText(file.getName());
        holder.iconView.setImageDrawable(file.icon);
        if (multiSelect && file.isFile()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The holder may be recycled from another file, so its old listener is removed before
            // setChecked; otherwise that listener would react to this file's state.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(selectedFiles.contains(file));
            holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(holder, selectedFiles, file));
            holder.itemView.setOnClickListener(new ViewClickRelay(holder));
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new ItemClickListener(holder, file));
        }
    }
}
