/*
 * Keeps a shared list in step with a checkbox: checking it adds the given IconFile to the list and
 * unchecking removes it, so the list holds the checked items.
 */
package app.setup;

import android.widget.CompoundButton;

import java.util.List;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final List items;
    public final IconFile item;

    public CheckedChangeListener(FileViewHolder fileViewHolder, List items, IconFile item) {
        this.items = items;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //noinspection unchecked
            items.add(item);
        } else {
            // List.remove(Object) drops only the first equal element.
            items.remove(item);
        }
    }
}
