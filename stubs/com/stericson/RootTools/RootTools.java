package com.stericson.RootTools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.stericson.DeviceFolder;
import com.stericson.RootShell.RootShell;
import com.stericson.RootShell.execution.Shell;
import com.stericson.RootTools.containers.Permissions;

/**
 * Stands in for the root-shell library's tools, RootTools, on the device folder
 * (com.stericson.DeviceFolder): checkUtil(util) has the utility, getShell(true) the root shell,
 * remount(path, "RW"/"RO") (always succeeds: the folder is writable), exists(path),
 * getFilePermissionsSymlinks(path).getPermissions() the permissions as octal digits, log(tag, msg)
 * and log(msg), offerBusyBox(activity), killProcess(name), restartAndroid().
 */
public final class RootTools {

    public static boolean checkUtil(String util) {
        return !RootShell.findBinary(util, true).isEmpty();
    }

    /**
     * The root argument is ignored and a root shell always starts, unlike RootTools, where false
     * gives a non-root shell.
     */
    public static Shell getShell(boolean root) {
        return Shell.startRootShell();
    }

    public static void log(String TAG, String msg) {
        Log.d(TAG, msg);
    }

    public static boolean remount(String file, String mountType) {
        return true;
    }

    public static boolean exists(String file) {
        return RootShell.exists(file, false);
    }

    public static Permissions getFilePermissionsSymlinks(String file) {
        Permissions permissions = new Permissions();
        permissions.setPermissions(DeviceFolder.mode(file));
        return permissions;
    }

    public static void log(String msg) {
        Log.d("RootTools", msg);
    }

    /** Offers busybox: opens the store's search for it. */
    public static void offerBusyBox(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=busybox")));
    }

    /** Kills a process; on the device folder there is none to kill. */
    public static boolean killProcess(String processName) {
        // The stub only logs and reports failure, whereas RootTools looks up the process and kills
        // it.
        log(String.format("Kill %s", processName));
        return false;
    }

    /** Restarts Android by killing zygote. */
    public static void restartAndroid() {
        log("Restart Android");
        killProcess("zygote");
    }
}
