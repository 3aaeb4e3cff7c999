/*
 * Clicks both buttons of the menu and checks the intents they start. The first must ask for this
 * wallpaper's preview by component, and the second must open the settings screen.
 */
package com.jalbeza.lw.bubble_and_rainbow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.jalbeza.lw.bubble_and_rainbow.wallpaper.VideoWallpaperService;
import com.jalbeza.lw.bubble_and_rainbow.wallpaper.WallpaperPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void menuSetsLiveWallpaperAndOpensSettings() {
        Activity menu = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        menu.findViewById(R.id.set_wallpaper).performClick();
        Intent preview = shadowOf(menu).getNextStartedActivity();
        // Expects the component branch of setWallpaper, so Tools.showChooseWallpaperToast() must
        // be false here; otherwise the chooser action would be sent.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(menu, VideoWallpaperService.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // getNextStartedActivity already took the preview intent, so this call sees only the
        // settings intent.
        menu.findViewById(R.id.open_settings).performClick();
        assertEquals(WallpaperPreferenceActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
