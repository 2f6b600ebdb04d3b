package com.stericson.RootTools.containers;

/**
 * Stands in for the root-shell library's file permissions, Permissions: getPermissions() is the
 * permission bits as octal digits read as an int, e.g. 644 (0 for a missing file).
 */
public class Permissions {
    int permissions;

    public int getPermissions() {
        return permissions;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }
}
