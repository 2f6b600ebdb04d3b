package app.setup;

import android.content.Intent;

import java.io.InputStream;
import java.io.OutputStream;

import com.stericson.RootTools.RootTools;

/**
 * Static entry point to a shared ShellFileOps instance.
 */

public final class AppFacade {
  /**
   * Shared ShellFileOps instance, created on first use.
   */
  public static ShellFileOps instance = null;

  /**
   * Returns the shared ShellFileOps instance, creating it if needed.
   *
   * @return the shared instance
   */
  public static ShellFileOps getInstance() {
    // Created lazily on first call. Every facade method, log included, goes through here,
    // so any call builds the shared instance.
    if (instance == null) {
      instance = new ShellFileOps();
    }
    return instance;
  }

  // The message is not used.
  public static void log(String message) {
    // The message is dropped. The call only makes sure the shared instance exists.
    getInstance().doNothing();
  }

  public static int getPermissions(String path) {
    return RootTools.getFilePermissionsSymlinks(path).getPermissions();
  }

  public static boolean deleteFile(String path, String file, boolean remount) {
    return getInstance().deleteFile(path, file, remount);
  }

  public static boolean copyFile(String source, String path, String file, boolean remount, boolean preserveFilePermission) {
    return getInstance().copyFile(source, path, file, remount, preserveFilePermission);
  }

  public static boolean createSymlink(String font, String systemPath, String file, boolean remount) {
    return getInstance().createSymlink(font, systemPath, file, remount);
  }

  public static boolean chmodFile(String path, String file, int permission, boolean remount) {
    return getInstance().chmodFile(path, file, permission, remount);
  }

  public static boolean copyStream(InputStream in, OutputStream out) {
    return getInstance().copyStream(in, out);
  }

  public static String getFileName(String path) {
    return getInstance().getFileName(path);
  }

  public static Intent buildIntent(String url, String id) {
    return getInstance().buildViewIntent(url, id);
  }
}
