/* Stand-in for the ads SDK's banner AdView: there is no ad service here, so a request brings no ad and the slot stays empty. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad arrives. */
    public void loadAd(AdRequest request) {
    }
}
