/*
 * Its single method receives the tapped row's IconFile and leaves the choice between opening and
 * reporting it to the implementer.
 */
package app.setup;

/**
 * Receives the row that was tapped; FilePickerDialog implements it.
 */
public interface FileSelectionHandler {
    void onItemClick(IconFile file);
}
