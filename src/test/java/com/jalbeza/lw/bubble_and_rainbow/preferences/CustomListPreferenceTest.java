/*
 * Opens single-choice lists on the settings screen. The background list shows a picture, a label
 * and a check on the stored value for each row. Tapping a row stores that row's value, closes the
 * dialog and sets the summary to its label. The scrolling list has no pictures, so its image view
 * is gone.
 */
package com.jalbeza.lw.bubble_and_rainbow.preferences;

import static com.jalbeza.lw.Host.idle;
import static com.jalbeza.lw.Host.open;
import static com.jalbeza.lw.Host.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalbeza.lw.Host;
import com.jalbeza.lw.bubble_and_rainbow.R;
import com.jalbeza.lw.bubble_and_rainbow.wallpaper.WallpaperPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomListPreferenceTest {
    /**
     * Uses the child index as the list position, which holds only while the dialog's rows are laid
     * out from position 0.
     */
    private static CheckedTextView label(ListView rows, int position) {
        return rows.getChildAt(position).findViewById(R.id.check);
    }

    @Test
    public void pictureListChecksStoredValueAndStoresPick() {
        WallpaperPreferenceActivity screen = settings();
        AlertDialog dialog = open(screen, "prefs_background");
        ListView rows = dialog.getListView();
        int[] pictures = {R.drawable.pic_background01, R.drawable.pic_background02};
        assertEquals(2, rows.getCount());
        for (int i = 0; i < 2; i++) {
            ImageView picture = rows.getChildAt(i).findViewById(R.id.image);
            // The Robolectric shadow records which resource id the drawable was created from.
            assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
            assertEquals("Background " + (i + 1), label(rows, i).getText().toString());
            // With no stored choice only the first row is checked, so the first background is the
            // default.
            assertEquals(i == 0, label(rows, i).isChecked());
        }
        // Tapping row 1 stores its value, the asset path, while the summary shows its label.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("wallpapers/wallpaper02.jpg", Host.prefs().getString("prefs_background", null));
        assertEquals("Background 2", screen.findPreference("prefs_background").getSummary());
        // Reopening must move the check to the picked row, giving "-x".
        rows = open(screen, "prefs_background").getListView();
        assertEquals("-x", (label(rows, 0).isChecked() ? "x" : "-") + (label(rows, 1).isChecked() ? "x" : "-"));
    }

    @Test
    public void listWithoutPicturesHidesThemAndOffersOnlyKeptEntries() {
        // Only "on touch" is offered because this device has no magnetic field sensor; see
        // gyroscopeScrollingOfferedOnlyWithCompass.
        ListView rows = open(settings(), "prefs_scrolling").getListView();
        assertEquals(1, rows.getCount());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.image).getVisibility());
        assertEquals("on touch", label(rows, 0).getText().toString());
        assertTrue(label(rows, 0).isChecked());
    }
}
