/*
 * After an interstitial ad closes, requests the next one, then resumes the lyrics fragment's
 * playback if that playback had been paused.
 */
package app.lyrics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdCloseListener extends AdListener {
    final MainActivity host;

    AdCloseListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        host.interstitialAd.loadAd(new AdRequest.Builder().build());
        host.verseFragment.togglePlayback(false);
    }
}
