// Stand-in for the cross-promotion library's promoted-app record (no member is used).
package com.jalbeza.crosspromo.dto;

public class LinkedAd {
}
