/*
 * A File that carries a Drawable for display and sorts directories before regular files.
 */
package app.setup;

import android.graphics.drawable.Drawable;

import java.io.File;

public class IconFile extends File implements Comparable<File> {
    public final Drawable icon;

    public IconFile(String path, Drawable icon) {
        super(path);
        this.icon = icon;
    }

    /**
     * Only the kind of entry is compared, so two directories or two files compare as 0, and a path
     * that is neither compares equal to everything.
     */
    @Override
    public int compareTo(File file) {
        // directories sort before files
        if (isDirectory()) {
            if (file.isFile()) {
                return -1;
            }
        }
        if (isFile()) {
            if (file.isDirectory()) {
                return 1;
            }
        }
        return 0;
    }
}
