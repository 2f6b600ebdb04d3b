package app.support.lookup;

import com.stericson.DeviceFolder;

/**
 * Stands in for the root-shell library's permission lookup under this name: lookup(path).code is
 * the file's permission bits as octal digits read as an int (644 for rw-r--r--), 0 when missing,
 * on the device folder (com.stericson.DeviceFolder).
 */
public final class FileChecks {
    public final int code;

    private FileChecks(int code) {
        this.code = code;
    }

    public static FileChecks lookup(String path) {
        return new FileChecks(DeviceFolder.mode(path));
    }
}
