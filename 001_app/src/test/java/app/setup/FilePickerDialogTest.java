/*
 * Robolectric test of the font picker opened from StepperActivity. It puts two font files and a
 * subfolder into the app's fonts directory, then checks the listing order, opens the subfolder and
 * picks its file. Finally it checks the path and name that reach the stepper and that the dialog
 * is gone.
 */
package app.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.telriren.kui.R;
import com.blogspot.telriren.kui.StepperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilePickerDialogTest {

    /** The picker lists the fonts folder, folders first; a folder opens, a file comes back to the stepper. */
    @Test
    public void listsFontsFolderOpensFolderAndReturnsPickedFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File fonts = new File(AppFacade.getInstance().getFontsDirectory());
        // b.ttf is created before a.ttf, so the expected order a.ttf, b.ttf cannot come from
        // creation order.
        new File(fonts, "b.ttf").createNewFile();
        new File(fonts, "a.ttf").createNewFile();
        File folder = new File(fonts, "khmer");
        folder.mkdirs();
        File font = new File(folder, "c.ttf");
        font.createNewFile();
        StepperActivity stepper = Robolectric.buildActivity(StepperActivity.class).setup().get();

        // An id that is not a pick button is rejected with IllegalArgumentException before any
        // dialog is shown.
        assertThrows(IllegalArgumentException.class, () -> stepper.showFilePicker(0));
        stepper.showFilePicker(R.id.button_pick_regular_font);
        // Idling the main looper lets the dialog fragment commit, so the lookup by tag below finds
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        FilePickerDialog picker = (FilePickerDialog) stepper.getFragmentManager().findFragmentByTag("dialogFontPicker");
        RecyclerView list = (RecyclerView) picker.getView();
        assertEquals(Arrays.asList("khmer", "a.ttf", "b.ttf"), rows(list));

        row(list, 0).performClick();
        assertEquals(Arrays.asList("c.ttf"), rows(list));
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected path is the file inside the subfolder, which shows the folder click was
        // followed.
        assertEquals(font.getPath(), stepper.regularFontPath);
        assertEquals("c.ttf", ((TextView) stepper.findViewById(R.id.text_regular_font_name)).getText().toString());
        assertNull(stepper.getFragmentManager().findFragmentByTag("dialogFontPicker"));
    }

    /**
     * Idles first so the layout after a previous click has run before a child is read.
     */
    private static android.view.View row(RecyclerView list, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(index);
    }

    private static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        // Only attached children are read, so this assumes every row fits in the list's visible
        // area.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_name_textview)).getText().toString());
        }
        return names;
    }
}
