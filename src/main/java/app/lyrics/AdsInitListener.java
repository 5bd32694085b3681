/*
 * Receives the ads initialization-complete callback and does nothing with it; the constructor
 * takes the activity but keeps no reference to it.
 */
package app.lyrics;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdsInitListener implements OnInitializationCompleteListener {

    AdsInitListener(MainActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
