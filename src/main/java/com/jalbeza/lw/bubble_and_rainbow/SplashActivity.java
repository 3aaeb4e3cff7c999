/*
 * Shows a splash layout, then after a three-second delay hides it, refreshes the user's ad-consent
 * status and opens either a consent screen or the main launcher activity. onCreate sets up the
 * Home-key watcher and the ads manager, and onResume schedules the delayed step on a Handler. The
 * handler field doubles as the "already scheduled" flag. Pressing Home or destroying the activity
 * drops the pending step and clears the field, so the next onResume starts a fresh three-second
 * wait. The consent screen reports back through onActivityResult, which opens the menu only on
 * RESULT_OK.
 */
package com.jalbeza.lw.bubble_and_rainbow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.camocode.android.ads.AdsManager;
import com.camocode.android.ads.gdpr.GdprActivity;
import com.camocode.android.ads.gdpr.GdprHelper;
import com.camocode.android.ads.homewatcher.HomeWatcher;
import com.camocode.android.ads.homewatcher.OnHomePressedListener;
import com.camocode.android.common.tools.CMLog;
import com.camocode.android.common.tools.CMTools;
import com.google.ads.consent.ConsentStatus;

/**
 * Launcher activity that shows the splash screen before opening the menu
 */
public class SplashActivity extends AppCompatActivity implements Const, OnHomePressedListener {

    /**
     * Filled by ButterKnife in onCreate; stays null when onCreate returns early, which is why
     * onResume skips scheduling the step that hides it.
     */
    @BindView(R.id.splash_layout)
    RelativeLayout splash_layout;
    private AdsManager adsManager;

    /**
     * Non-null once a launch has been scheduled, including after it has run;
     * startFirstInterstitial schedules only while it is null.
     */
    private Handler handler;
    private HomeWatcher homeWatcher;

    /**
     * Request code 1 is the value onActivityResult checks to recognise the consent screen's
     * answer.
     */
    final void launchGdpr() {
        Intent intent = new Intent(this, GdprActivity.class);
        startActivityForResult(intent, 1);
    }

    final void launchMenu() {
        startActivity(new Intent(this, LauncherActivity.class));
        // Finishing removes the splash from the back stack, so Back from the launcher does not
        // return here.
        finish();
    }

    /**
     * Passing null removes every pending callback and message; nulling the field lets the next
     * onResume schedule again.
     */
    private void removeHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        handler = null;
    }

    private void startFirstInterstitial() {
        // When the consent screen closes, onResume runs again, but the field is still set, so no
        // second delayed launch is queued.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(() -> {
                splash_layout.setVisibility(View.GONE);
                GdprHelper.updateConsentStatus(this, new GdprHelper.OnRequestConsentCallback() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        // Only users in the EEA whose status is still UNKNOWN see the consent
                        // screen; everyone else goes straight to the menu.
                        if (GdprHelper.isEEATeritory(SplashActivity.this) && ConsentStatus.UNKNOWN.equals(consentStatus)) {
                            launchGdpr();
                        } else {
                            launchMenu();
                        }
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                        // A failed consent refresh still opens the menu, so the user is not left
                        // on a hidden splash.
                        launchMenu();
                    }
                });
            }, 3000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes are ignored, and a non-OK result leaves this activity open with the
        // splash already hidden.
        if (requestCode == 1) {
            // gdpr callback
            if (resultCode == Activity.RESULT_OK) {
                launchMenu();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The pending step is cancelled, but the field stays non-null, so nothing is rescheduled
        // before the activity closes.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onBackPressed();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_splash);

        // Check if OpenGL ES 2.0 is supported on the device
        if (!CMTools.isGL20Available(this)) {
            return;
        }

        CMTools.init(this);
        ButterKnife.bind(this);

        // Cancel the pending launch when Home is pressed
        homeWatcher = new HomeWatcher(this);
        // Home presses are delivered to onHomePressed and onHomeLongPressed below.
        homeWatcher.setOnHomePressedListener(this);
        homeWatcher.startWatch();

        CMLog.setLoggerEnabled(false);
        adsManager = new AdsManager(this);
    }

    @Override
    public void onDestroy() {
        // A launch still pending would open the menu from this dead activity.
        removeHandler();
        // Both are missing when onCreate stopped for lack of OpenGL ES 2.0.
        if (adsManager != null) {
            adsManager.onDestroy(this);
            homeWatcher.stopWatch();
        }
        super.onDestroy();
    }

    @Override
    public void onHomeLongPressed() {
        removeHandler();
    }

    @Override
    public void onHomePressed() {
        // Returning after Home makes onResume start the full three-second wait again.
        removeHandler();
    }

    @Override
    protected void onPause() {
        // The manager is null when onCreate stopped at the OpenGL ES 2.0 check.
        if (adsManager != null) adsManager.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without OpenGL ES 2.0 the splash stays and no launch is scheduled.
        if (adsManager == null) return;
        adsManager.onResume(this);
        startFirstInterstitial();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
