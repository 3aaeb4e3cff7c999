// Stand-in for the consent library's helper: the consent server is not rebuilt, the status is
// the one kept on the device by GdprActivity.
package com.camocode.android.ads.gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.ads.consent.ConsentStatus;

import java.util.Arrays;
import java.util.List;

public class GdprHelper {
    private static final String PREFS = "gdpr-consent";
    private static final String KEY = "status";
    /** EU 27 plus Iceland, Liechtenstein and Norway. */
    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");

    public interface OnRequestConsentCallback {
        void onConsentInfoUpdated(ConsentStatus consentStatus);

        void onFailedToUpdateConsentInfo(String errorDescription);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static void keepConsentStatus(Context context, ConsentStatus status) {
        prefs(context).edit().putString(KEY, status.name()).apply();
    }

    public static void updateConsentStatus(Activity activity, OnRequestConsentCallback callback) {
        String status = prefs(activity).getString(KEY, ConsentStatus.UNKNOWN.name());
        callback.onConsentInfoUpdated(ConsentStatus.valueOf(status));
    }

    @SuppressWarnings("deprecation")
    public static boolean isEEATeritory(Context context) {
        return EEA.contains(context.getResources().getConfiguration().locale.getCountry());
    }
}
