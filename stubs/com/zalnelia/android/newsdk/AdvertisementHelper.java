/*
 * Stand-in for the ad SDK's unit ids (com.zalnelia.android.newsdk), which no registry here serves.
 * With no ad server to fetch them from, each is one fixed placeholder.
 */
package com.zalnelia.android.newsdk;

import android.content.Context;

public class AdvertisementHelper {

    private static final String BANNER_ID = "placeholder-banner";
    private static final String INTERSTITIAL_ID = "placeholder-interstitial";

    public static String getBannerAds(Context context) {
        return BANNER_ID;
    }

    public static String getInterAdsId(Context context) {
        return INTERSTITIAL_ID;
    }
}
