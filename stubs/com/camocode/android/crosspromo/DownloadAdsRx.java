// Stand-in for the cross-promotion library's loader: the promotion server is not rebuilt, so no
// item is added to the category and the listeners are never called.
package com.camocode.android.crosspromo;

import android.content.Context;
import android.preference.PreferenceCategory;

public class DownloadAdsRx {
    public DownloadAdsRx(PreferenceCategory category, Context context, AdLocations location,
            String tag, int itemLayout) {
    }

    public void setOnCrossClickListener(OnCrossClickListener listener) {
    }

    public void setOnCrossViewListener(OnCrossViewListener listener) {
    }
}
