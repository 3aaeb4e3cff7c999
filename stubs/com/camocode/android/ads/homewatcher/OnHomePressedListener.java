// Stand-in for the ads library's home-key listener.
package com.camocode.android.ads.homewatcher;

public interface OnHomePressedListener {
    void onHomePressed();

    void onHomeLongPressed();
}
