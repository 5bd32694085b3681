package app.lyrics;

class HidePanelTask implements Runnable {
    final LyricsFragment player;

    HidePanelTask(LyricsFragment fragment)
    {
        player = fragment;
    }

    public void run()
    {

        // Disables and hides the ad view; 8 is View.GONE.
        player.adView.setEnabled(false);
        player.adView.setVisibility(8);
    }
}
