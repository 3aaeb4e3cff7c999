// Stand-in for the ads library's manager: there is no ad service, so no ad loads or shows.
package com.camocode.android.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

public class AdsManager {
    /** Error code for "no ad to show". */
    private static final int ERROR_CODE_NO_FILL = 3;

    public AdsManager(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void loadAdmobBanner(Activity activity, ViewGroup container, AdListener listener) {
        listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    public void showInterstitial(Activity activity, ActionAdListener listener) {
        listener.startAction();
    }
}
