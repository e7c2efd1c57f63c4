/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad network:
 * only the banner size the launcher asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
