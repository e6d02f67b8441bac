/* Stand-in for the ads SDK's InterstitialAd (shrunk g): requests go nowhere, so it never has an ad to show. */
package com.google.android.gms.ads;

import android.content.Context;

public class g {

    public g(Context context) {
    }

    /** setAdUnitId. */
    public void a(String adUnitId) {
    }

    /** loadAd: no ad arrives. */
    public void a(c_2 request) {
    }

    /** isLoaded. */
    public boolean a() {
        return false;
    }

    /** show: there is never an ad to show. */
    public void b() {
    }

    /** setAdListener: with no ad, no ad event ever comes. */
    public void a(a_2 listener) {
    }
}
