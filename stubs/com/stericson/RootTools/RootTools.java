package com.stericson.RootTools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.stericson.DeviceFolder;
import com.stericson.RootShell.RootShell;
import com.stericson.RootShell.execution.Shell;

/**
 * Stands in for the root tools of the root-shell library, on the device folder (com.stericson.DeviceFolder):
 * a(util) has the utility, a(true) the root shell, b(path, "RW"/"RO") remount (always succeeds:
 * the folder is writable), b(path) exists, c(path).e the permissions as octal digits, a(tag, msg)
 * and d(msg) log, a() the helpers that offer busybox and kill a process.
 */
public final class RootTools {

    public static boolean a(String util) {
        return !RootShell.b(util, true).isEmpty();
    }

    public static Shell a(boolean root) {
        return Shell.d();
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static Helpers a() {
        return new Helpers();
    }

    public static boolean b(String path, String mountType) {
        return true;
    }

    public static boolean b(String path) {
        return DeviceFolder.exists(path);
    }

    public static Permissions c(String path) {
        Permissions permissions = new Permissions();
        permissions.e = DeviceFolder.mode(path);
        return permissions;
    }

    public static void d(String msg) {
        Log.d("RootTools", msg);
    }

    public static final class Permissions {
        /** The permission bits as octal digits read as an int, e.g. 644. */
        public int e;
    }

    public static final class Helpers {
        /** Offers busybox: opens the store's search for it. */
        public void a(Activity activity) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=busybox")));
        }

        /** Kills a process; on the device folder there is none to kill. */
        public void d(String processName) {
            RootTools.d(String.format("Kill %s", processName));
        }
    }
}
