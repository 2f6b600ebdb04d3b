/*
 * Forwards a row click to the holder's callback, cast to FileSelectionHandler, passing the row's
 * IconFile.
 */
package app.setup;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final IconFile item;
    public final FileViewHolder host;

    public ItemClickListener(FileViewHolder host, IconFile item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ((FileSelectionHandler) host.listener).onItemClick(item);
    }
}
