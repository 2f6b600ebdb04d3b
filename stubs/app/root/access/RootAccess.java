package app.root.access;

/**
 * Stands in for the root-shell library's root check under this name: isAccessGiven() is true when
 * su is on the device (com.stericson.DeviceFolder).
 */
public final class RootAccess {

    public static boolean isAccessGiven() {
        return com.stericson.RootShell.RootShell.a();
    }
}
