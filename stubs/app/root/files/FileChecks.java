package app.root.files;

import com.stericson.DeviceFolder;

/**
 * Stands in for the root-shell library's file check under this name: exists(path) on the device
 * folder (com.stericson.DeviceFolder).
 */
public final class FileChecks {

    public static boolean exists(String path) {
        return DeviceFolder.exists(path);
    }
}
