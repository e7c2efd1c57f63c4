/*
 * Places AdMob ads on the launcher's screens. Banners are built into a caller-supplied
 * RelativeLayout and pinned to its top or bottom edge. An interstitial is loaded and shown as soon
 * as it arrives. Every path first checks that a network is available and that AdvertisementHelper
 * supplies a non-empty ad unit id, and otherwise does nothing. The interstitial lives in one
 * static field that loadInterstitial and showInterstitial share.
 */
package com.zenvirex.launcher.win10launcher.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalnelia.android.newsdk.AdvertisementHelper;
import com.zalnelia.android.newsdk.NetworkUtils;

public class Ads {

    /**
     * These callbacks are forwarded from the bottom banner's AdListener, which calls the listener
     * directly in each case, so the caller must pass a non-null one.
     */
    public interface OnAdsListener {
        void onAdLoaded();
        void onError();
        void onAdOpened();
    }

    /**
     * Holds only the most recent interstitial: each loadInterstitial call replaces it, and
     * showInterstitial reads whatever is here.
     */
    static InterstitialAd interstitialAd;

    public static void showBannerAtTop(Activity activity, RelativeLayout banner) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (!TextUtils.isEmpty(AdvertisementHelper.getBannerAds(activity))) {
                // A new AdView is added on every call, so calling twice on the same layout stacks
                // two banners.
                AdView mAdView = new AdView(activity);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(AdvertisementHelper.getBannerAds(activity));
                // Requests made from the emulator are marked as test requests.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .build();
                mAdView.loadAd(adRequest);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
                banner.addView(mAdView, params);
            }
        }
    }

    public static void showBannerAtBottom(Activity activity, RelativeLayout banner, OnAdsListener listener) {
        // Unlike showBannerAtTop, any exception during setup is caught and printed instead of
        // reaching the caller.
        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (!TextUtils.isEmpty(AdvertisementHelper.getBannerAds(activity))) {
                    AdView adView = new AdView(activity);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(AdvertisementHelper.getBannerAds(activity));
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                            .build();
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // The failure is reported to the listener before the default handling
                            // runs.
                            listener.onError();
                            super.onAdFailedToLoad(errorCode);
                        }

                        @Override
                        public void onAdLoaded() {
                            listener.onAdLoaded();
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdOpened() {
                            listener.onAdOpened();
                            super.onAdOpened();
                        }
                    });
                    adView.loadAd(adRequest);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
                    banner.addView(adView, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadInterstitial(final Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (!TextUtils.isEmpty(AdvertisementHelper.getInterAdsId(context))) {
                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(AdvertisementHelper.getInterAdsId(context));
                // No test device is added here, unlike in the banner requests.
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.loadAd(adRequest);
                // The listener shows the ad the moment it loads, so the interstitial appears
                // without any further call from the caller.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showInterstitial();
                    }
                });
            }
        }
    }

    private static void showInterstitial() {
        // The isLoaded check makes show run only once the current instance has finished loading.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
