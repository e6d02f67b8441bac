package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdListener (shrunk a): a() is onAdClosed. */
public interface a_2 {
    void a();
}
