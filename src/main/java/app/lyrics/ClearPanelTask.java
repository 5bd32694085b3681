package app.lyrics;

class ClearPanelTask implements Runnable {
    final LyricsFragment player;

    ClearPanelTask(LyricsFragment fragment)
    {
        player = fragment;
    }

    public void run()
    {

        player.adView.setEnabled(false);
        player.adView.setVisibility(8);
        player.adView.destroy();
        // Also clears the reference after hiding and destroying the ad view.
        player.adView = null;
    }
}
