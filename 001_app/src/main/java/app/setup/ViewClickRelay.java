/*
 * Makes a click on the bound view act as a tap on the holder's checkbox, toggling it.
 */
package app.setup;

import android.view.View;

public class ViewClickRelay implements View.OnClickListener {

    public final FileViewHolder holder;

    public ViewClickRelay(FileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.performClick();
    }
}
