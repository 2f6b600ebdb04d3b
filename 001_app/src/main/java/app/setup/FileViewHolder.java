package app.setup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.telriren.kui.R;

/**
 * Holds one file row's views; listener is kept for the row's click handlers.
 */
public class FileViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView nameView;
    public final CheckBox checkBox;
    public final SelectionCallback listener;

    public FileViewHolder(View itemView, SelectionCallback listener, int color) {
        super(itemView);
        this.listener = listener;
        iconView = itemView.findViewById(R.id.item_icon_imageview);
        nameView = itemView.findViewById(R.id.item_name_textview);
        checkBox = itemView.findViewById(R.id.file_checkbox);
        // A color of 0 keeps the layout's text color. Any other value is passed with the row's
        // context to ContextCompat.getColor, and the result becomes the text color.
        if (color != 0) {
            nameView.setTextColor(ContextCompat.getColor(itemView.getContext(), color));
        }
    }

    /**
     * Declares no methods; ItemClickListener casts it to FileSelectionHandler.
     */
    public interface SelectionCallback {
    }
}
