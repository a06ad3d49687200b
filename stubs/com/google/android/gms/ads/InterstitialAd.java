package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial (an ad service, not rebuilt here): it loads and
 * shows no ad, so the screens that call it go on at once.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Empty, so no ad unit id is needed here; the real InterstitialAd throws without one.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }
}
