/*
 * Base for the app's AsyncTask jobs that forwards the start and each progress step to a
 * TaskListener tagged with the task's TaskType; the result is left to subclasses.
 */
package app.setup;

import android.os.AsyncTask;

import java.io.File;

/**
 * Base background task reporting its start, progress and result to a listener.
 *
 */

public abstract class FontTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public enum TaskType {ASSET_CHECKER, FONT_CACHER, FONT_PATCHER, FONT_RESETTER, FONT_SWITCHER, UNINSTALLER, FONT_SNACKBAR}

    public File cacheDir;

    public TaskListener listener;
    public TaskType type;

    @Override
    public void onPreExecute() {
        listener.onStart(type);
    }

    @Override
    public void onProgressUpdate(Progress[] values) {
        // The cast requires Progress values to be Integer.
        listener.onProgress(type, (Integer[]) values);
        super.onProgressUpdate(values);
    }
}
