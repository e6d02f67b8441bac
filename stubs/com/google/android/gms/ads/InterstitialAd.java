/* Stand-in for the ads SDK's InterstitialAd: requests go nowhere, so it never has an ad to show. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad arrives. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** There is never an ad to show. */
    public void show() {
    }

    /** With no ad, no ad event ever comes. */
    public void setAdListener(AdListener listener) {
    }
}
