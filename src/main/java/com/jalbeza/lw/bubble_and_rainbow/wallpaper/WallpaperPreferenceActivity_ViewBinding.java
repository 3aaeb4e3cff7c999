/*
 * Fills the activity's bannerContainer field with the RelativeLayout found under
 * R.id.bannerContainer, searching the window's decor view when no source view is given. unbind
 * clears that field and the target reference, so a second unbind throws IllegalStateException.
 */
package com.jalbeza.lw.bubble_and_rainbow.wallpaper;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbeza.lw.bubble_and_rainbow.R;

public class WallpaperPreferenceActivity_ViewBinding implements Unbinder {
  private WallpaperPreferenceActivity target;

  public WallpaperPreferenceActivity_ViewBinding(WallpaperPreferenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WallpaperPreferenceActivity_ViewBinding(WallpaperPreferenceActivity target, View source) {
    this.target = target;

    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WallpaperPreferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerContainer = null;
  }
}
