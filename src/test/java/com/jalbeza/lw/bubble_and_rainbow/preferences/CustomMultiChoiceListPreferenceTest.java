/*
 * Drives the leaves multi-choice dialog through Host's row helpers. There are six rows, with
 * pictures only on the four leaf types, and "None" is ticked by default. None and Random each
 * clear every other tick, and a leaf type clears both of them. The positive button stores the
 * ticked values as one space separated string of pack paths and sets the summary to their labels.
 * An empty choice is stored as "None".
 */
package com.jalbeza.lw.bubble_and_rainbow.preferences;

import static com.jalbeza.lw.Host.close;
import static com.jalbeza.lw.Host.open;
import static com.jalbeza.lw.Host.row;
import static com.jalbeza.lw.Host.settings;
import static com.jalbeza.lw.Host.tick;
import static com.jalbeza.lw.Host.ticks;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.lw.Host;
import com.jalbeza.lw.bubble_and_rainbow.R;
import com.jalbeza.lw.bubble_and_rainbow.wallpaper.WallpaperPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomMultiChoiceListPreferenceTest {
    /**
     * Compared after trim, so spaces at either end of the stored string do not matter.
     */
    private static String stored() {
        return Host.prefs().getString("prefs_leaves", null).trim();
    }

    private static String summary(WallpaperPreferenceActivity screen) {
        return screen.findPreference("prefs_leaves").getSummary().toString().trim();
    }

    @Test
    public void choiceDialogShowsPicturesAndBoxesAndStoresChosenTypes() {
        WallpaperPreferenceActivity screen = settings();
        AlertDialog dialog = open(screen, "prefs_leaves");
        // A 0 marks a row without a picture, whose image view must be gone.
        int[] pictures = {0, R.drawable.pic_leaves1, R.drawable.pic_leaves2, R.drawable.pic_leaves3, R.drawable.pic_leaves4, 0};
        String[] labels = {"None", "Leaves 1", "Leaves 2", "Leaves 3", "Leaves 4", "Random"};
        for (int i = 0; i < 6; i++) {
            ImageView picture = row(dialog, i).findViewById(R.id.imageMulti);
            assertEquals(pictures[i] == 0 ? View.GONE : View.VISIBLE, picture.getVisibility());
            if (pictures[i] != 0) assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
            assertEquals(labels[i], ((TextView) row(dialog, i).findViewById(R.id.checkMulti)).getText().toString());
        }
        // Gives one character per row, x for ticked: at first only None is ticked.
        assertEquals("x-----", ticks(dialog));
        // Ticking two leaf types clears None, giving "-xx---".
        tick(dialog, 1);
        tick(dialog, 2);
        assertEquals("-xx---", ticks(dialog));
        close(dialog);
        // Values are joined in row order with single spaces; Tools.getTypesStoredValues splits
        // such a string on whitespace.
        assertEquals("leaves/type1.pack leaves/type2.pack", stored());
        assertEquals("Leaves 1 Leaves 2", summary(screen));
    }

    @Test
    public void noneAndRandomExcludeOthersAndEmptyChoiceStoresNone() {
        WallpaperPreferenceActivity screen = settings();
        AlertDialog dialog = open(screen, "prefs_leaves");
        // Random (row 5) clears leaf 1, leaf 3 then clears Random, None (row 0) clears leaf 3, and
        // leaf 4 clears None.
        tick(dialog, 1);
        tick(dialog, 5);
        assertEquals("-----x", ticks(dialog));
        tick(dialog, 3);
        assertEquals("---x--", ticks(dialog));
        tick(dialog, 0);
        assertEquals("x-----", ticks(dialog));
        tick(dialog, 4);
        assertEquals("----x-", ticks(dialog));
        close(dialog);
        assertEquals("leaves/type4.pack", stored());
        dialog = open(screen, "prefs_leaves");
        assertEquals("----x-", ticks(dialog));
        // Unticking the only ticked row leaves nothing, which is stored and summarised as "None".
        tick(dialog, 4);
        close(dialog);
        assertEquals("None", stored());
        assertEquals("None", summary(screen));
    }
}
