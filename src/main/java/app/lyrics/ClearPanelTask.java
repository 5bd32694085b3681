package app.lyrics;

import android.view.View;

class ClearPanelTask implements Runnable {
    final LyricsFragment player;

    ClearPanelTask(LyricsFragment fragment)
    {
        player = fragment;
    }

    public void run()
    {

        player.adView.setEnabled(false);
        player.adView.setVisibility(View.GONE);
        player.adView.destroy();
        // Also clears the reference after hiding and destroying the ad view.
        player.adView = null;
    }
}
