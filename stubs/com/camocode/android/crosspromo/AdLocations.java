// Stand-in for the cross-promotion library's ad placements (spelled as the app spells it).
package com.camocode.android.crosspromo;

public enum AdLocations {
    wallapaper_settings
}
