/*
 * Test helpers shared by the stepper tests: create registers a folder as the rooted device through
 * the system property kui.device.root, remove clears it, and waitUntil polls a condition while
 * letting work run. The property is global to the JVM, so every test that creates a device clears
 * it again in tearDown.
 */
package com.blogspot.telriren.kui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Test helpers: a rooted device's file system in a folder, named by the system property
 * kui.device.root that the root-shell stand-in (stubs/com/stericson) reads, and a wait for the app's
 * background tasks.
 */
public final class TestDevice {

    /** Makes system/fonts and the given binaries (empty files in system/xbin) under root. */
    public static File create(File root, String... binaries) throws IOException {
        // mkdirs and createNewFile leave existing entries alone, so create can register a folder
        // that already exists.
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

    /** Lets the main looper and the app's background tasks run until done holds (at most a minute). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Until the deadline, each round runs the main looper for 100 ms, then sleeps 20 ms of
        // real time so background threads can progress.
        for (long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1); !done.getAsBoolean() && System.nanoTime() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // The condition is checked once more, so one that comes true right at the deadline still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
