/*
 * Runnable that AboutFragment.removeAd posts to the UI thread; it disables, hides and destroys the
 * fragment's ad view, then nulls the field so later calls skip it.
 */
package app.lyrics;

import android.view.View;

class ClearAdTask implements Runnable {
    final AboutFragment fragment;

    ClearAdTask(AboutFragment aboutfragment)
    {
        fragment = aboutfragment;
    }

    public void run()
    {
        fragment.adView.setEnabled(false);
        fragment.adView.setVisibility(View.GONE);
        fragment.adView.destroy();
        fragment.adView = null;
    }
}
