package app.root.shell;

import java.io.File;

import com.stericson.DeviceFolder;

/**
 * Stands in for the root-shell library's entry under this name, on the device folder
 * (com.stericson.DeviceFolder): exists(path, isDir) and isAccessGiven() (su is on the device).
 */
public final class RootShell {

    public static boolean exists(String path, boolean isDir) {
        File file = DeviceFolder.file(path);
        return file != null && (isDir ? file.isDirectory() : file.exists());
    }

    public static boolean isAccessGiven() {
        return com.stericson.RootShell.RootShell.a();
    }
}
