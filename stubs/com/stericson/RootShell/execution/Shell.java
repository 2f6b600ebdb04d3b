package com.stericson.RootShell.execution;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the root-shell library's shell: d() gives the open root shell (refused when su is
 * not on the device), a(command) runs a command for real with `sh -c` on this machine, quoted
 * device paths mapped into the device folder (com.stericson.DeviceFolder), one command after another on the
 * shell's own thread. Each output line goes to command.a(id, line), the exit code to command.m;
 * then command.j is set and waiters are notified. l: executing, m: reading output.
 */
public class Shell {
    // The device's boxes, done by this machine's tools: toybox lists its tools on one line,
    // busybox --list one a line, toolbox <tool> says "no such tool" for a missing one; given a
    // command, each box runs it.
    private static final String BOXES = "tools() { for t in cat chmod cp ln ls mkdir mv rm; do command -v $t >/dev/null && echo $t; done; }\n"
            + "toybox() { if [ $# -eq 0 ]; then echo $(tools); else \"$@\"; fi; }\n"
            + "busybox() { if [ \"$1\" = --list ]; then tools; else \"$@\"; fi; }\n"
            + "toolbox() { if [ $# -eq 1 ]; then tools | grep -qx \"$1\" && echo \"$1\" || echo \"$1: no such tool\"; else \"$@\"; fi; }\n";

    private static Shell shell;

    public volatile boolean l;
    public volatile boolean m;
    private final ExecutorService runner = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "root shell");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized Shell d() {
        if (!com.stericson.RootShell.RootShell.a()) {
            throw new IllegalStateException("Root access denied");
        }
        if (shell == null) {
            shell = new Shell();
        }
        return shell;
    }

    public Command a(final Command command) {
        runner.execute(() -> run(command));
        return command;
    }

    /** Where the command stands in the shell, for the log. */
    public String b(Command command) {
        return String.format("Command %s is %s", command.b(), command.j ? "finished" : command.h ? "executing" : "waiting");
    }

    private void run(Command command) {
        l = true;
        command.h = true;
        try {
            Process process = new ProcessBuilder("sh", "-c", BOXES + com.stericson.DeviceFolder.command(command.b()))
                    .redirectErrorStream(true).start();
            process.getOutputStream().close();
            m = true;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    command.c++;
                    command.a(command.id, line);
                }
            }
            command.m = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            m = false;
            l = false;
            command.h = false;
            synchronized (command) {
                command.j = true;
                command.notifyAll();
            }
        }
    }
}
