package com.stericson.RootShell.execution;

/**
 * Stands in for the root-shell library's command: its text, the output callback a(id, line),
 * the counts of output lines read (c) and processed (d), executing (h), finished (j) and the
 * exit code (m). The shell (Shell) runs it.
 */
public class Command {
    final int id;
    final String text;
    public volatile int c;
    public volatile int d;
    public volatile boolean h;
    public volatile boolean j;
    public volatile int m = -1;

    public Command(int id, boolean handler, String text) {
        this.id = id;
        this.text = text;
    }

    /** One line of the command's output. */
    public void a(int id, String line) {
        d++;
    }

    public String b() {
        return text;
    }
}
