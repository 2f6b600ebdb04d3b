package com.stericson.RootShell;

import java.util.List;

/**
 * Stands in for the root-shell library's entry: b(name, singlePath) finds a binary on the device
 * (its device paths in /system/bin and /system/xbin of the device folder), a() is true when root
 * access is given, that is when su is on the device.
 */
public final class RootShell {

    public static List<String> b(String binaryName, boolean singlePath) {
        return com.stericson.DeviceFolder.binaries(binaryName, singlePath);
    }

    public static boolean a() {
        return !b("su", true).isEmpty();
    }
}
