/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no network, nothing displayed.
 */
package com.google.android.gms.ads;

public class AdError {
}
