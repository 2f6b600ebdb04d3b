/*
 * Callbacks through which a FontTask reports its start, progress and result, each tagged with a
 * task type.
 */
package app.setup;

public interface TaskListener {
    void onProgress(FontTask.TaskType type, Integer[] values);
    void onResult(FontTask.TaskType type, Boolean result, String[] strings);
    void onStart(FontTask.TaskType type);
}
