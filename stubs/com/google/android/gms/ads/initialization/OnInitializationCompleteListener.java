// Stand-in for the ads SDK, which no registry serves: only the members this app calls.
package com.google.android.gms.ads.initialization;

/** Told when the ads SDK has finished initializing. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
