package com.stericson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in support for the root-shell library (RootTools, RootShell): the device's file system
 * is the folder named by the system property kui.device.root. Unset, the device is not rooted
 * and nothing under /system exists. Device paths under /system/ map into the folder; other paths
 * are this machine's own.
 */
public final class DeviceFolder {

    /** The folder that stands for the device's "/", or null when the device is not rooted. */
    public static File root() {
        String root = System.getProperty("kui.device.root");
        return root == null || root.isEmpty() ? null : new File(root);
    }

    /** The file a device path names; null for a /system path on a device that is not rooted. */
    public static File file(String path) {
        if (!path.equals("/system") && !path.startsWith("/system/")) {
            return new File(path);
        }
        File root = root();
        return root == null ? null : new File(root, path.substring(1));
    }

    public static boolean exists(String path) {
        File file = file(path);
        return file != null && file.exists();
    }

    /** The binary's device paths in /system/bin and /system/xbin; with first, only the first one. */
    public static List<String> binaries(String name, boolean first) {
        List<String> found = new ArrayList<>();
        for (String dir : new String[]{"/system/bin/", "/system/xbin/"}) {
            if (exists(dir + name) && !(first && !found.isEmpty())) {
                found.add(dir + name);
            }
        }
        return found;
    }

    /** The permission bits as octal digits read as an int (644 for rw-r--r--); 0 when missing. */
    public static int mode(String path) {
        File file = file(path);
        if (file == null || !file.exists()) {
            return 0;
        }
        try {
            int bits = 0;
            for (PosixFilePermission permission : Files.getPosixFilePermissions(file.toPath())) {
                bits |= 0400 >> permission.ordinal();
            }
            return Integer.parseInt(Integer.toOctalString(bits));
        } catch (IOException e) {
            return 0;
        }
    }

    /** The command with every quoted device path ('/system/...) mapped into the folder. */
    public static String command(String text) {
        File root = root();
        return root == null ? text
                : text.replace("'/system/", "'" + root.getAbsolutePath().replace("'", "'\\''") + "/system/");
    }
}
