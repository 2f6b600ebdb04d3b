package com.stericson.RootShell;

import java.io.File;
import java.util.List;

import com.stericson.DeviceFolder;

/**
 * Stands in for the root-shell library's entry, RootShell, on the device folder
 * (com.stericson.DeviceFolder): findBinary(name, singlePath) finds a binary on the device (its
 * device paths in /system/bin and /system/xbin of the device folder), exists(path, isDir) checks
 * a file or folder, isAccessGiven() is true when root access is given, that is when su is on the
 * device.
 */
public final class RootShell {

    public static List<String> findBinary(String binaryName, boolean singlePath) {
        return DeviceFolder.binaries(binaryName, singlePath);
    }

    public static boolean exists(String file, boolean isDir) {
        File found = DeviceFolder.file(file);
        return found != null && (isDir ? found.isDirectory() : found.exists());
    }

    public static boolean isAccessGiven() {
        // True whenever su is found, unlike the library, which opens a root shell and checks that
        // id reports uid 0.
        return !findBinary("su", true).isEmpty();
    }
}
