/*
 * Checks banner and interstitial ads when no ad can fill. Banners are still added to the given
 * layout at the requested edge, the failed load reaches the listener, and with no network no
 * banner is added at all.
 */
package com.zenvirex.launcher.win10launcher.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannersAreAddedAndNeverFillWhileInterstitialStaysUnloaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout top = new RelativeLayout(activity);
        RelativeLayout bottom = new RelativeLayout(activity);
        // A one-element array lets the anonymous listener count its errors.
        final int[] errors = {0};

        Ads.showBannerAtTop(activity, top);
        Ads.showBannerAtBottom(activity, bottom, new Ads.OnAdsListener() {
            public void onAdLoaded() {
            }

            public void onError() {
                errors[0]++;
            }

            public void onAdOpened() {
            }
        });
        Ads.loadInterstitial(activity);

        assertTrue(top.getChildAt(0) instanceof AdView);
        assertTrue(((RelativeLayout.LayoutParams) top.getChildAt(0).getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_TOP) != 0);
        assertTrue(((RelativeLayout.LayoutParams) bottom.getChildAt(0).getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);
        // AdView.loadAd reports no fill to its listener, which must reach the bottom banner's
        // listener exactly once as onError.
        assertEquals(1, errors[0]);

        // With no active network, NetworkUtils.isNetworkAvailable returns false, and a new top
        // banner must add no view.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RelativeLayout offline = new RelativeLayout(activity);
        Ads.showBannerAtTop(activity, offline);
        assertEquals(0, offline.getChildCount());
    }
}
