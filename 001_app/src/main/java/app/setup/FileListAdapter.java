package app.setup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileViewHolder> {
    public final FileViewHolder.SelectionCallback callback;
    public final boolean multiSelect;

    public final int mode;
    public List<IconFile> files;
    public List<IconFile> selectedFiles;

    /**
     * selectedFiles is created only when multiSelect is true and stays null otherwise. files
     * starts empty.
     */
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
}
