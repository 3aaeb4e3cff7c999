// Stand-in for the cross-promotion library's click listener.
package com.camocode.android.crosspromo;

import com.jalbeza.crosspromo.dto.LinkedAd;

public interface OnCrossClickListener {
    void onItemClick(LinkedAd item);
}
