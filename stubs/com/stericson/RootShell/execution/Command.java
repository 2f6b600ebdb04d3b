package com.stericson.RootShell.execution;

/**
 * Stands in for the root-shell library's command, Command: its text (getCommand()), the output
 * callback commandOutput(id, line), the counts of output lines read (totalOutput) and processed
 * (totalOutputProcessed), isExecuting(), isFinished() and the exit code (getExitCode()). The
 * shell (Shell) runs it.
 */
public class Command {
    final int id;
    final String[] command;
    public volatile int totalOutput;
    public volatile int totalOutputProcessed;
    volatile boolean executing;
    volatile boolean finished;
    volatile int exitCode = -1;

    /**
     * handlerEnabled is ignored: output always arrives on the shell's thread and is never posted
     * through the creating thread's handler, as the library can do.
     */
    public Command(int id, boolean handlerEnabled, String... command) {
        this.id = id;
        this.command = command;
    }

    /** One line of the command's output. */
    public void commandOutput(int id, String line) {
        totalOutputProcessed++;
    }

    /** The command's text, its parts one a line. */
    public final String getCommand() {
        return String.join("\n", command);
    }

    public final boolean isExecuting() {
        return executing;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final int getExitCode() {
        return exitCode;
    }
}
