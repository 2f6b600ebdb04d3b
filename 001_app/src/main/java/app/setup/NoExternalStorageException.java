/*
 * Checked exception with a fixed message for when no external storage is available.
 */
package app.setup;

public class NoExternalStorageException extends Exception {

    public NoExternalStorageException() {
        super("There is no external storage available on this device.");
    }
}
