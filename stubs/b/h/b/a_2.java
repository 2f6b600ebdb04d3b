package b.h.b;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import b.h.DeviceFolder;
import b.h.a.e.b_2;

/**
 * Stands in for the root tools of the root-shell library, on the device folder (b.h.DeviceFolder):
 * a(util) has the utility, a(true) the root shell, b(path, "RW"/"RO") remount (always succeeds:
 * the folder is writable), b(path) exists, c(path).e the permissions as octal digits, a(tag, msg)
 * and d(msg) log, a() the helpers that offer busybox and kill a process.
 */
public final class a_2 {

    public static boolean a(String util) {
        return !b.h.a.a_2.b(util, true).isEmpty();
    }

    public static b_2 a(boolean root) {
        return b_2.d();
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
            a_2.d(String.format("Kill %s", processName));
        }
    }
}
