package app.lyrics;

import android.view.View;

class HideAdTask implements Runnable {
    final AboutFragment fragment;

    HideAdTask(AboutFragment aboutfragment)
    {
        fragment = aboutfragment;
    }

    public void run()
    {
        // Disables and hides the ad view, so it takes no layout space.
        fragment.adView.setEnabled(false);
        fragment.adView.setVisibility(View.GONE);
    }
}
