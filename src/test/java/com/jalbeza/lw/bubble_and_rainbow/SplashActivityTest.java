/*
 * Launches the splash with OpenGL ES 2.0 reported, then drives the main looper's clock to check
 * when it starts LauncherActivity and when it does not. The menu opens at exactly 3000 ms. Under a
 * German locale a consent screen comes first, and only the result from its button goes on to the
 * menu. Home, recents, back, destroy and a missing GL ES 2 each stop the launch. Every check reads
 * the next started intent from the splash's shadow.
 */
package com.jalbeza.lw.bubble_and_rainbow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.view.View;
import android.view.ViewGroup;

import com.camocode.android.ads.gdpr.GdprActivity;
import com.jalbeza.lw.Host;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The controller lets each test move the splash through its lifecycle; launch() replaces it
     * with a fresh one.
     */
    private ActivityController<SplashActivity> splash;

    @Before
    public void launch() {
        Host.openGlEs2();
        splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs every task that falls due; 0
     * runs only what is already queued.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Takes the next started intent off the shadow's queue, so a second call with no new start
     * returns null.
     */
    private String started() {
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Sends the close-system-dialogs broadcast with the given reason; idle(0) delivers it before
     * the test goes on.
     */
    private void home(String reason) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        idle(0);
    }

    @Test
    public void splashOpensMenuAfterThreeSeconds() {
        View layout = splash.get().findViewById(R.id.splash_layout);
        // 2999 ms is one short of the delay, so nothing has started yet and the layout is still
        // shown; the 1 ms after it crosses the delay.
        idle(2999);
        assertNull(started());
        assertEquals(View.VISIBLE, layout.getVisibility());
        idle(1);
        assertEquals(LauncherActivity.class.getName(), started());
        assertEquals(View.GONE, layout.getVisibility());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void inEeaUnknownConsentAsksAndOnlyItsOkOpensMenu() {
        // Under de-rDE the splash starts the consent screen for a result instead of the menu.
        idle(3000);
        ShadowActivity shadow = shadowOf(splash.get());
        // The same intent is kept so that results can be handed back for that request.
        Intent consent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(GdprActivity.class.getName(), started());
        // A cancelled result must start nothing and leave the splash open.
        shadow.receiveResult(consent, Activity.RESULT_CANCELED, null);
        assertNull(started());
        assertFalse(splash.get().isFinishing());
        // Builds the consent screen from that intent and clicks the second child of its root
        // layout; the result code of that click is what opens the menu.
        Activity gdpr = Robolectric.buildActivity(GdprActivity.class, consent).setup().get();
        ((ViewGroup) gdpr.<ViewGroup>findViewById(android.R.id.content).getChildAt(0)).getChildAt(1).performClick();
        idle(0);
        shadow.receiveResult(consent, shadowOf(gdpr).getResultCode(), null);
        assertEquals(LauncherActivity.class.getName(), started());
        assertTrue(splash.get().isFinishing());
        // A fresh splash goes straight to the menu after the plain delay, so the given consent
        // must outlast the first splash.
        launch();
        idle(3000);
        assertEquals(LauncherActivity.class.getName(), started());
    }

    @Test
    public void homeAndRecentAppsCancelLaunchAndReturnSchedulesFreshDelay() {
        // 2000 ms is inside the delay, so the home press cancels a launch that has not yet fired.
        idle(2000);
        home("homekey");
        idle(5000);
        assertNull(started());
        // The splash comes back through restart; a recents press 2000 ms later must still cancel,
        // whatever delay the return scheduled.
        splash.pause().stop().restart().start().resume();
        idle(2000);
        home("recentapps");
        idle(5000);
        assertNull(started());
        // After pause and resume the full 3000 ms counts again from the resume: 2999 ms gives
        // nothing, and 3000 ms opens the menu.
        splash.pause().resume();
        idle(2999);
        assertNull(started());
        idle(1);
        assertEquals(LauncherActivity.class.getName(), started());
    }

    @Test
    public void destroyedWithinTheDelayOpensNothing() {
        idle(1000);
        // Destroyed 1000 ms in, the pending launch must not fire during the next 5000 ms.
        splash.pause().stop().destroy();
        idle(5000);
        assertNull(started());
    }

    @Test
    public void withoutOpenGlEs2OnlyTheSplashShows() {
        // Drops the splash from launch() so that only the one built with an empty
        // ConfigurationInfo runs; that empty info reports GL ES version 0.
        splash.pause().stop().destroy();
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(new ConfigurationInfo());
        splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        idle(5000);
        assertNull(started());
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.splash_layout).getVisibility());
        splash.pause().stop().destroy();
    }

    @Test
    public void backCancelsLaunch() {
        idle(2000);
        // Back at 2000 ms finishes the splash, and no menu may follow later.
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        idle(5000);
        assertNull(started());
    }
}
