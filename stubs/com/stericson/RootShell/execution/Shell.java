package com.stericson.RootShell.execution;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.stericson.DeviceFolder;
import com.stericson.RootShell.RootShell;

/**
 * Stands in for the root-shell library's shell, Shell: startRootShell() gives the open root shell
 * (refused when su is not on the device), add(command) runs a command for real with `sh -c` on
 * this machine, quoted device paths mapped into the device folder (com.stericson.DeviceFolder),
 * one command after another on the shell's own thread. Each output line goes to
 * command.commandOutput(id, line), the exit code to the command's exitCode; then the command is
 * marked finished and waiters are notified. getCommandQueuePositionString(command) says where the
 * command stands; isExecuting and isReading tell whether it is executing or reading output.
 */
public class Shell {
    // The device's boxes, done by this machine's tools: toybox lists its tools on one line,
    // busybox --list one a line, toolbox <tool> says "no such tool" for a missing one; given a
    // command, each box runs it.
    private static final String BOXES = "tools() { for t in cat chmod cp ln ls mkdir mv rm; do command -v $t >/dev/null && echo $t; done; }\n"
            + "toybox() { if [ $# -eq 0 ]; then echo $(tools); else \"$@\"; fi; }\n"
            + "busybox() { if [ \"$1\" = --list ]; then tools; else \"$@\"; fi; }\n"
            + "toolbox() { if [ $# -eq 1 ]; then tools | grep -qx \"$1\" && echo \"$1\" || echo \"$1: no such tool\"; else \"$@\"; fi; }\n";

    private static Shell rootShell;

    public volatile boolean isExecuting;
    public volatile boolean isReading;
    private final ExecutorService runner = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "root shell");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized Shell startRootShell() {
        // Refusal throws IllegalStateException here; the library's startRootShell declares
        // RootDeniedException, TimeoutException and IOException instead.
        if (!RootShell.isAccessGiven()) {
            throw new IllegalStateException("Root access denied");
        }
        if (rootShell == null) {
            rootShell = new Shell();
        }
        return rootShell;
    }

    public Command add(final Command command) {
        runner.execute(() -> run(command));
        return command;
    }

    /** Where the command stands in the shell, for the log. */
    public String getCommandQueuePositionString(Command command) {
        return String.format("Command %s is %s", command.getCommand(), command.finished ? "finished" : command.executing ? "executing" : "waiting");
    }

    private void run(Command command) {
        isExecuting = true;
        command.executing = true;
        try {
            // A fresh sh process runs each command, so a cd or a variable set by one command does
            // not carry over to the next, unlike the library's one long-lived su process.
            Process process = new ProcessBuilder("sh", "-c", BOXES + DeviceFolder.command(command.getCommand()))
                    .redirectErrorStream(true).start();
            process.getOutputStream().close();
            isReading = true;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    command.totalOutput++;
                    command.commandOutput(command.id, line);
                }
            }
            command.exitCode = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isReading = false;
            isExecuting = false;
            command.executing = false;
            synchronized (command) {
                command.finished = true;
                command.notifyAll();
            }
        }
    }
}
