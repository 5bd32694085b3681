// Stand-in for the ads SDK, which no registry serves: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Starts the ads SDK; the stand-in has nothing to start and reports completion at once. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once, inside this call; the real SDK calls back later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
