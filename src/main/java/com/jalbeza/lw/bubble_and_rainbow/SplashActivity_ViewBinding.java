/*
 * Connects SplashActivity's splash_layout field to the view with that id, looked up in the
 * activity's decor view or in a given root view; unbind clears the field again.
 */
package com.jalbeza.lw.bubble_and_rainbow;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a RelativeLayout.
        target.splash_layout = Utils.findRequiredViewAsType(source, R.id.splash_layout, "field 'splash_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind is an error, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splash_layout = null;
    }
}
