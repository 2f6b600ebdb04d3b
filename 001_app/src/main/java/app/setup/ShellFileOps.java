/*
 * Runs file operations as root through RootTools shells, trying toybox, busybox, toolbox and then
 * a standalone command for most of them, and blocking in waitFor until each queued Command
 * finishes. containsUtil checks whether a multi-call binary offers an applet, with the shared
 * UtilState flag carrying the answer from the output callback back to the caller. Each shell
 * operation can remount its path read-write before and read-only after, and when a command was
 * built its exit code being 0 is the result. Plain helpers build view intents, locate the fonts
 * folder in Downloads, split file names and copy streams.
 */
package app.setup;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.stericson.RootShell.execution.Command;
import com.stericson.RootShell.execution.Shell;
import com.stericson.RootTools.RootTools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShellFileOps {

    // Utils - start

    public final boolean containsUtil(String util, final String binary) {
        // The flag is static and keeps the value from the last probe, so it is reset first; only a
        // matching output line can set it again.
        UtilState.utilFound = false;
        // Only these three binaries are probed and any other name returns false at once; the
        // command below is then chosen by exact, case-insensitive name.
        if (!(binary.endsWith("toybox") || binary.endsWith("busybox") || binary.endsWith("toolbox"))) {
            return false;
        }
        try {
            String cmd = "";
            // toybox runs with no arguments, busybox prints its applet list with --list, and
            // toolbox is asked to run util itself, so its answer depends on whether it reports no
            // such tool.
            if (binary.equalsIgnoreCase("toybox")) {
                cmd = String.format("%s", binary);
            } else if (binary.equalsIgnoreCase("busybox")) {
                cmd = String.format("%s --list", binary);
            } else if (binary.equalsIgnoreCase("toolbox")) {
                cmd = String.format("%s %s", binary, util);
            }
            final Command command = new Command(0, false, cmd) {

                @Override
                public void commandOutput(int id, String output) {
                    // Each output from the shell is tested: toybox needs util as a whole word (see
                    // containsWord), busybox needs a line equal to util, and toolbox counts any
                    // output without "no such tool" as found. Example: busybox line "cp" with util
                    // "cp" sets the flag, but "cpio" does not.
                    if ((binary.equalsIgnoreCase("toybox") && containsWord(output, util)) || (binary.equalsIgnoreCase("busybox") && output.equalsIgnoreCase(util)) || (binary.equalsIgnoreCase("toolbox") && !output.contains("no such tool"))) {
                        AppFacade.log(output);
                        AppFacade.log("Found util!");
                        UtilState.utilFound = true;
                    }
                    // Passing the output on keeps the Command's own output handling.
                    super.commandOutput(id, output);
                }
            };
            // The flag is read only after waitFor returns, once the command has finished and its
            // output has been handled.
            RootTools.getShell(true).add(command);
            waitFor(RootTools.getShell(true), command);
            if (UtilState.utilFound) {
                AppFacade.log(String.format("%s contains %s util!", binary, util));
                return true;
            } else {
                AppFacade.log(String.format("%s does not contain %s util!", binary, util));
                return false;
            }
        } catch (Exception e) {
            // Any exception here is logged and the result is false, the same as not found.
            AppFacade.log(e.getMessage());
        }
        return false;
    }

    /**
     * Searches input for util as a whole word with \b boundaries. util is used as regex text as
     * given, so it should hold only word characters. Example: "cat chmod cp" with "cp" is true,
     * "cpio" with "cp" is false.
     */
    public final boolean containsWord(String input, String util) {
        Pattern pattern = Pattern.compile(String.format("\\b%s\\b", util));
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

    /**
     * Blocks until the command is finished. It logs progress on every pass and waits on the
     * command's monitor for at most 2000 ms at a time.
     */
    public final void waitFor(Shell shell, Command command) {
        // The loop ends only when the command reports finished; there is no overall timeout, so a
        // command that never finishes keeps the caller blocked.
        while (!command.isFinished()) {
            final String msg = "Processed " + command.totalOutputProcessed + " of " + command.totalOutput + " output from command.";
            // The queue position and the processed-output counts go to the RootTools log on every
            // pass.
            RootTools.log("RootTools v5.0", shell.getCommandQueuePositionString(command));
            RootTools.log("RootTools v5.0", msg);

            synchronized (command) {
                try {
                    // Checked again under the lock so a command that finished between the loop
                    // test and the lock is not waited on; a notify on the command ends the wait
                    // before 2000 ms.
                    if (!command.isFinished())
                        command.wait(2000);
                } catch (InterruptedException e) {
                    // An interrupt is only printed and the loop goes on waiting.
                    e.printStackTrace();
                }
            }
            // A command that is neither running nor done after a wait is reported: the three
            // branches differ only in the logged shell state, each printing an exception with the
            // current stack. The loop is not left, so the next pass waits again.
            if (!command.isExecuting() && !command.isFinished()) {
                final Exception exception;
                if (!shell.isExecuting && !shell.isReading) {
                    Log.e("RootTools v5.0", "Waiting for a command to be executed in a shell that is not executing and not reading! \n\n Command: " + command.getCommand());
                    exception = new Exception();
                    exception.setStackTrace(Thread.currentThread().getStackTrace());
                } else if (shell.isExecuting && !shell.isReading) {
                    Log.e("RootTools v5.0", "Waiting for a command to be executed in a shell that is executing but not reading! \n\n Command: " + command.getCommand());
                    exception = new Exception();
                    exception.setStackTrace(Thread.currentThread().getStackTrace());
                } else {
                    Log.e("RootTools v5.0", "Waiting for a command to be executed in a shell that is not reading! \n\n Command: " + command.getCommand());
                    exception = new Exception();
                    exception.setStackTrace(Thread.currentThread().getStackTrace());
                }
                exception.printStackTrace();
            }
        }
    }

    public void doNothing() {
    }

    /**
     * Wraps arg in single quotes for the shell and turns each embedded quote into '\'' (close,
     * escaped quote, reopen). Example: it's becomes 'it'\''s'.
     */
    private static String quote(String arg) {
        return "'" + arg.replace("'", "'\\''") + "'";
    }
    // Utils - end

    public boolean chmodFile(String path, String file, int permission, boolean remount) {
        // command stays null unless chmod exists, which lets the return tell "not attempted" apart
        // from an exit code.
        Command command = null;
        boolean status = false;
        try {
            // remount the path to gain RW access.
            if (remount)
                RootTools.remount(path, "RW");

            if (RootTools.checkUtil("chmod")) {
                // permission is printed as a decimal int, so the caller passes the mode's digits:
                // 644 with path /system/fonts and file A.ttf gives chmod 644
                // '/system/fonts/A.ttf'.
                command = new Command(0, false, String.format("chmod %s %s", permission, quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                // The shell given to waitFor comes from a second startRootShell call and is used
                // there only for logging and state checks.
                waitFor(Shell.startRootShell(), command);
                status = true;
            }
            if (remount)
                RootTools.remount(path, "RO");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When a command was built, the result is its exit code being 0. Otherwise it is false,
        // because no chmod was found.
        return command != null ? command.getExitCode() == 0 : status;
    }

    /**
     * Creates path/file and any missing parents; -p also accepts a directory that already exists.
     * toybox and busybox set the mode with -m, while toolbox and plain mkdir are run without it
     * and the mode is applied afterwards with chmodRecursive. containsUtil runs only when
     * checkUtil has found the binary, since && stops at the first false.
     */
    public boolean makeDirectory(String path, String file, int permission, boolean remount) {
        Command command = null;
        boolean status = false;
        try {
            // remount the path to gain RW access.
            if (remount)
                RootTools.remount(path, "RW");
            // make directory with toybox
            if (RootTools.checkUtil("toybox") && containsUtil("mkdir", "toybox")) {
                // Example: permission 755, path /data/x, file fonts gives toybox mkdir -m 755 -p
                // '/data/x/fonts'.
                command = new Command(0, false, String.format("%s mkdir -m %s -p %s", "toybox", permission, quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                status = true;
            } else if (RootTools.checkUtil("busybox") && containsUtil("mkdir", "busybox")) {
                command = new Command(0, false, String.format("%s mkdir -m %s -p %s", "busybox", permission, quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                status = true;
            } else if (RootTools.checkUtil("toolbox") && containsUtil("mkdir", "toolbox")) {
                command = new Command(0, false, String.format("%s mkdir -p %s", "toolbox", quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                // chmod -R
                status = chmodRecursive(path, file, permission, false);
            } else if (RootTools.checkUtil("mkdir")) {
                command = new Command(0, false, String.format("mkdir -p %s", quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                // chmod -R
                status = chmodRecursive(path, file, permission, false);
            }
            if (remount)
                RootTools.remount(path, "RO");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Once a mkdir command was built its exit code is the result; with no provider found,
        // status is still false.
        return command != null ? command.getExitCode() == 0 : status;
    }

    /**
     * Copies source to path/file, overwriting with -f and, with -p, keeping the source's mode,
     * owner and times. Without any cp it falls back to a shell redirect through cat, which copies
     * content only, so the mode is copied separately when asked.
     */
    public boolean copyFile(String source, String path, String file, boolean remount, boolean preserveFilePermission) {
        boolean status = false;
        Command command = null;
        try {
            // remount the path to gain RW access.
            if (remount)
                RootTools.remount(path, "RW");
            // copy file with cp | cat command
            if (RootTools.checkUtil("toybox") && containsUtil("cp", "toybox")) {
                AppFacade.log(String.format("%s cp command available!", "toybox"));
                // Example: toybox, source /sdcard/A.ttf, path /system/fonts, file A.ttf, no
                // preserve gives toybox cp -f '/sdcard/A.ttf' '/system/fonts/A.ttf'.
                command = new Command(0, false, String.format(preserveFilePermission ? "%s cp -fp %s %s" : "%s cp -f %s %s", "toybox", quote(source), quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                status = true;
            } else if (RootTools.checkUtil("busybox") && containsUtil("cp", "busybox")) {
                AppFacade.log(String.format("%s cp command available!", "busybox"));
                command = new Command(0, false, String.format(preserveFilePermission ? "%s cp -fp %s %s" : "%s cp -f %s %s", "busybox", quote(source), quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                status = true;
            } else if (RootTools.checkUtil("toolbox") && containsUtil("cp", "toolbox")) {
                AppFacade.log(String.format("%s cp command available!", "toolbox"));
                command = new Command(0, false, String.format(preserveFilePermission ? "%s cp -fp %s %s" : "%s cp -f %s %s", "toolbox", quote(source), quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                status = true;
            } else if (RootTools.checkUtil("cat")) {
                AppFacade.log("cat command available!");
                // The redirect is done by the root shell, so the target is opened with root
                // rights.
                command = new Command(0, false, String.format("cat %s > %s", quote(source), quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                if (preserveFilePermission) {
                    // The source's permissions are read and applied with chmodFile; that call's
                    // result is not part of the returned value, which is cat's exit code.
                    chmodFile(path, file, RootTools.getFilePermissionsSymlinks(source).getPermissions(), false);
                }
                status = true;
            }
            if (remount)
                RootTools.remount(path, "RO");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return command != null ? command.getExitCode() == 0 : status;
    }

    /**
     * Removes path/file, directories included. toybox and busybox use rm -rf, while toolbox and
     * plain rm use rm -r without -f, so a missing target makes them exit non-zero and the result
     * false.
     */
    public boolean deleteFile(String path, final String file, boolean remount) {
        Command command = null;
        boolean status = false;
        try {
            // remount the path to gain RW access.
            if (remount)
                RootTools.remount(path, "RW");
            // delete file with rm command
            if (RootTools.checkUtil("toybox") && containsUtil("rm", "toybox")) {
                AppFacade.log(String.format("%s rm command available!", "toybox"));
                command = new Command(0, false, String.format("%s rm -rf %s", "toybox", quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                status = true;
            } else if (RootTools.checkUtil("busybox") && containsUtil("rm", "busybox")) {
                AppFacade.log(String.format("%s rm command available!", "busybox"));
                command = new Command(0, false, String.format("%s rm -rf %s", "busybox", quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                status = true;
            } else if (RootTools.checkUtil("toolbox") && containsUtil("rm", "toolbox")) {
                AppFacade.log(String.format("%s rm command available!", "toolbox"));
                command = new Command(0, false, String.format("%s rm -r %s", "toolbox", quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                status = true;
            } else if (RootTools.checkUtil("rm")) {
                AppFacade.log("rm command available!");
                command = new Command(0, false, String.format("rm -r %s", quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                status = true;
            }
            if (remount)
                RootTools.remount(path, "RO");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Here the exit code is written back into status and logged before it is returned.
        if (command != null) {
            status = command.getExitCode() == 0;
            AppFacade.log(status ? String.format("%s deleted", file) : String.format("%s not exist or unable to delete", file));
        }
        return status;
    }

    /**
     * Applies permission to path/file and, for a directory, to everything beneath it; as in
     * chmodFile the mode is printed as decimal digits. Returns false when no chmod is available.
     */
    public boolean chmodRecursive(String path, String file, int permission, boolean remount) {
        Command command = null;
        boolean status = false;
        try {
            // remount the path to gain RW access.
            if (remount)
                RootTools.remount(path, "RW");

            // chmod -R
            if (RootTools.checkUtil("chmod")) {
                command = new Command(0, false, String.format("chmod -R %s %s", permission, quote(path + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                status = true;
            }
            if (remount)
                RootTools.remount(path, "RO");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return command != null ? command.getExitCode() == 0 : status;

    }

    /**
     * Points systemPath/file at font with a symbolic link, remounting systemPath. Providers are
     * tried as toybox, busybox, toolbox, then plain ln; the toybox and busybox forms replace an
     * existing entry through -sf.
     */
    public boolean createSymlink(String font, String systemPath, String file, boolean remount) {
        Command command = null;
        boolean status = false;
        try {
            // remount the path to gain RW access.
            if (remount)
                RootTools.remount(systemPath, "RW");
            if (RootTools.checkUtil("toybox") && containsUtil("ln", "toybox")) {
                AppFacade.log("Use Toybox ln");
                // Example: font /sdcard/A.ttf, systemPath /system/fonts, file B.ttf gives toybox
                // ln -sf '/sdcard/A.ttf' '/system/fonts/B.ttf'.
                command = new Command(0, false, String.format("%s ln -sf %s %s", "toybox", quote(font), quote(systemPath + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                status = true;
            } else if (!RootTools.checkUtil("busybox") || !containsUtil("ln", "busybox")) {
                // Reached only when busybox is missing or has no ln; when busybox has ln, the
                // final else uses it.
                if (RootTools.checkUtil("toolbox") && containsUtil("ln", "toolbox")) {
                    AppFacade.log("Use Toolbox ln");
                    // These ln calls lack -f, so the existing entry is removed first. The link
                    // command runs either way: with no entry yet it links, and with an entry that
                    // could not be removed it fails and gives the result.
                    if (deleteFile(systemPath, file, false)) {
                        AppFacade.log(String.format("%s deleted from system fonts folder", file));
                    } else {
                        AppFacade.log(String.format("%s not delete from system fonts folder", file));
                    }
                    command = new Command(0, false, String.format("%s ln -s %s %s", "toolbox", quote(font), quote(systemPath + "/" + file)));
                    Shell.startRootShell().add(command);
                    waitFor(Shell.startRootShell(), command);
                    status = true;
                } else if (RootTools.checkUtil("ln")) {
                    AppFacade.log("Use no box ln");
                    // The delete passes remount false because systemPath was already remounted
                    // above when asked.
                    if (deleteFile(systemPath, file, false)) {
                        AppFacade.log(String.format("%s deleted from system fonts folder", file));
                    } else {
                        AppFacade.log(String.format("%s not delete from system fonts folder", file));
                    }
                    command = new Command(0, false, String.format("ln -s %s %s", quote(font), quote(systemPath + "/" + file)));
                    Shell.startRootShell().add(command);
                    waitFor(Shell.startRootShell(), command);
                    status = true;
                }
            } else {
                AppFacade.log("Use Busybox ln");
                command = new Command(0, false, String.format("%s ln -sf %s %s", "busybox", quote(font), quote(systemPath + "/" + file)));
                Shell.startRootShell().add(command);
                waitFor(Shell.startRootShell(), command);
                status = true;
            }
            if (remount)
                RootTools.remount(systemPath, "RO");
        } catch (Exception e) {
            e.printStackTrace();
            // status is cleared on failure, but if a command was already built its exit code still
            // decides the result.
            status = false;
        }
        return command != null ? command.getExitCode() == 0 : status;
    }

    // Normal methods start here

    public Intent buildViewIntent(String url, String id) {
        Uri uri = Uri.parse(String.format("%s?id=%s", url, id));
        Intent originalIntent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_DOCUMENT with MULTIPLE_TASK starts a fresh task on every call, and NO_HISTORY keeps
        // the opened activity out of the back stack once the user leaves it.
        originalIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        return originalIntent;
    }

    /**
     * Returns Download/fonts/kfs/ in public external storage, with a trailing slash, creating it
     * when needed. mkdirs is false both when the folder already exists and when creation fails, so
     * isDirectory tells them apart; failure gives an empty string, which callers have to check.
     */
    public String getFontsDirectory() {
        File fontDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/fonts/kfs/");
        if (fontDir.mkdirs())
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/fonts/kfs/";
        else if (fontDir.isDirectory())
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/fonts/kfs/";
        else
            return "";
    }

    /**
     * Takes the text after the last slash: /a/b.ttf gives b.ttf, a name with no slash comes back
     * whole (index -1 + 1 = 0), and a trailing slash gives an empty string.
     */
    public String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Copies in to out in 1024-byte chunks until read returns -1 at the end of the stream. Neither
     * stream is closed or flushed, so the caller owns both; on IOException it returns false, and
     * part of the data may already be written.
     */
    public boolean copyStream(InputStream in, OutputStream out) {
        try {
            int read;
            byte[] bytes = new byte[1024];
            while ((read = in.read(bytes)) > 0) {
                out.write(bytes, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
