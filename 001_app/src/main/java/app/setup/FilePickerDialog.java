/*
 * Shows a folder listing in a RecyclerView inside a DialogFragment and lets the user walk down
 * into folders until a file is tapped. A Builder holds the listener and options, checks external
 * storage when building, and is stored on the new fragment; onCreateView then makes a
 * FileListAdapter and fills it through openDirectory, which rebuilds adapter.files for each folder
 * opened. Row taps come back through onItemClick, which either reopens the list at that folder or
 * passes the file's path to the builder's listener.
 */
package app.setup;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.telriren.kui.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lists a folder's folders and files, folders first. Tapping a folder opens it; tapping a file
 * hands its path and the builder's resourceId to the listener.
 */
public class FilePickerDialog extends DialogFragment implements FileViewHolder.SelectionCallback, FileSelectionHandler {
    public Builder builder;
    public FileListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Brought back by a recreation without its builder: the picker is closed.
        if (builder == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.dialog_file_picker, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets chooserType as its ordinal, 0 for FILE_PICKER and 1 for
        // DIRECTORY_PICKER, so reordering ChooserType changes what the adapter receives.
        adapter = new FileListAdapter(this, builder.multipleSelection, builder.chooserType.ordinal());
        list.setAdapter(adapter);
        // directoryPath must be set before the dialog is shown, because new File(null) throws
        // NullPointerException.
        openDirectory(new File(builder.directoryPath));
        return list;
    }

    public void openDirectory(File directory) {
        getDialog().setTitle(directory.getName());
        adapter.files.clear();
        // listFiles returns null when the path is not a readable folder; the list then stays empty
        // while the title already shows the new name.
        File[] children = directory.listFiles();
        if (children != null) {
            // Sorting by path first matters because Collections.sort below is stable: entries that
            // its comparison ties keep this path order.
            Arrays.sort(children);
            for (File child : children) {
                int icon = child.isDirectory() ? R.drawable.ic_picker_folder : R.drawable.ic_picker_file;
                // Each child becomes an IconFile of its path with a folder or file icon, chosen by
                // isDirectory at listing time.
                adapter.files.add(new IconFile(child.getPath(), ContextCompat.getDrawable(getActivity(), icon)));
            }
        }
        // stable sort: folders first, each group by name
        Collections.sort(adapter.files);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(IconFile file) {
        if (file.isDirectory()) {
            openDirectory(file);
        } else {
            // Nothing here dismisses the dialog; the listener receives it together with the
            // builder's resourceId unchanged.
            builder.listener.onFilePicked(this, file.getPath(), builder.resourceId);
        }
    }

    public enum ChooserType {
        FILE_PICKER, DIRECTORY_PICKER
    }

    public interface FilePickerListener {
        void onFilePicked(FilePickerDialog dialog, String path, int resourceId);
    }

    public static class Builder {
        public final FilePickerListener listener;
        public ChooserType chooserType;
        public String directoryPath;
        public boolean multipleSelection;
        public int resourceId;

        public Builder(ChooserType chooserType, FilePickerListener listener) {
            this.chooserType = chooserType;
            this.listener = listener;
        }

        /**
         * Storage state is checked only here; directoryPath is not checked, and a later unmount is
         * not seen by the dialog.
         */
        public FilePickerDialog buildFileDialog() throws NoExternalStorageException {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                throw new NoExternalStorageException();
            }
            FilePickerDialog dialog = new FilePickerDialog();
            // The builder lives only in this field, not in the fragment arguments, so a recreated
            // fragment has none, which is the case onCreateView checks first.
            dialog.builder = this;
            return dialog;
        }
    }
}
