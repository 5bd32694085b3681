// Stand-in for the ads SDK, which no registry serves: only the members this app calls.
package com.google.android.gms.ads.initialization;

/** The state of the ads SDK after initialization; the app reads none of it. */
public interface InitializationStatus {
}
