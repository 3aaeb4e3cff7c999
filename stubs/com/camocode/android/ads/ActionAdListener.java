// Stand-in for the ads library's listener: the action to run once an interstitial is done.
package com.camocode.android.ads;

public interface ActionAdListener {
    void startAction();
}
