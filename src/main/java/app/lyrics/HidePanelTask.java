/*
 * Runnable that disables the LyricsFragment ad view and sets it GONE so it takes no layout space;
 * unlike ClearPanelTask it neither destroys the view nor clears the reference.
 */
package app.lyrics;

import android.view.View;

class HidePanelTask implements Runnable {
    final LyricsFragment player;

    HidePanelTask(LyricsFragment fragment)
    {
        player = fragment;
    }

    public void run()
    {

        // Disables and hides the ad view.
        player.adView.setEnabled(false);
        player.adView.setVisibility(View.GONE);
    }
}
