package b.h.a;

import java.util.List;

/**
 * Stands in for the root-shell library's entry: b(name, singlePath) finds a binary on the device
 * (its device paths in /system/bin and /system/xbin of the device folder), a() is true when root
 * access is given, that is when su is on the device.
 */
public final class a_2 {

    public static List<String> b(String binaryName, boolean singlePath) {
        return b.h.DeviceFolder.binaries(binaryName, singlePath);
    }

    public static boolean a() {
        return !b("su", true).isEmpty();
    }
}
