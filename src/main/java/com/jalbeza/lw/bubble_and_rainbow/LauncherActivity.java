package com.jalbeza.lw.bubble_and_rainbow;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbeza.lw.bubble_and_rainbow.helpers.Tools;
import com.jalbeza.lw.bubble_and_rainbow.wallpaper.VideoWallpaperService;
import com.jalbeza.lw.bubble_and_rainbow.wallpaper.WallpaperPreferenceActivity;

/**
 * Menu opened by the splash: sets the live wallpaper or opens its settings.
 */
public class LauncherActivity extends AppCompatActivity {

    /**
     * Opens the system's preview of this wallpaper. Where that preview cannot be asked for by
     * component, a toast asks the user to pick this wallpaper from the chooser instead.
     */
    final void setWallpaper() {
        Intent intent;
        if (Tools.showChooseWallpaperToast()) {
            Toast.makeText(this, R.string.choose_wallpaper, Toast.LENGTH_LONG).show();
            intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        } else {
            intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(this, VideoWallpaperService.class));
        }
        startActivity(intent);
    }

    final void openSettings() {
        startActivity(new Intent(this, WallpaperPreferenceActivity.class));
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_launcher);

        findViewById(R.id.set_wallpaper).setOnClickListener(v -> setWallpaper());
        findViewById(R.id.open_settings).setOnClickListener(v -> openSettings());
    }

}
