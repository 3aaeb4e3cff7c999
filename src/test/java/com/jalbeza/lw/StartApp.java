/*
 * Launches the app from a launcher intent on a device that reports OpenGL ES 2.0, lets the splash
 * delay pass, then builds whichever activity the splash started and prints the texts its window
 * shows. It asserts nothing, so it only reports where the app lands.
 */
package com.jalbeza.lw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbeza.lw.bubble_and_rainbow.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The start of the app (README): the launcher's part, then the screen the splash lands on. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Without OpenGL ES 2.0 the splash starts nothing, as SplashActivityTest shows, so
        // getNextStartedActivity would return null below.
        Host.openGlEs2();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash opens its next screen at exactly 3000 ms, so three seconds is just enough.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The screen is built from the started intent's own class name and extras, so whichever
        // activity the splash chose is set up as it would be.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Landed on " + screen.getClass().getSimpleName() + ", showing:" + texts);
    }

    /**
     * Walks the view tree depth first and appends the text of each shown TextView in brackets;
     * hidden views add nothing, but their children are still visited.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
