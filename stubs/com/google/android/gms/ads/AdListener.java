/* Stand-in for the ads SDK's AdListener (shrunk a): a() is onAdClosed. */
package com.google.android.gms.ads;

public interface a_2 {
    void a();
}
