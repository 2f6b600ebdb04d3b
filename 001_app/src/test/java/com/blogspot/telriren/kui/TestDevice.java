package com.blogspot.telriren.kui;

import java.io.File;
import java.io.IOException;

/**
 * Test helper: a rooted device's file system in a folder, named by the system property
 * kui.device.root that the root-shell stand-in (stubs/b/h) reads.
 */
public final class TestDevice {

    /** Makes system/fonts and the given binaries (empty files in system/xbin) under root. */
    public static File create(File root, String... binaries) throws IOException {
        new File(root, "system/fonts").mkdirs();
        new File(root, "system/xbin").mkdirs();
        for (String binary : binaries) {
            new File(root, "system/xbin/" + binary).createNewFile();
        }
        System.setProperty("kui.device.root", root.getPath());
        return root;
    }

    /** The device is not rooted any more: no folder is named. */
    public static void remove() {
        System.clearProperty("kui.device.root");
    }
}
