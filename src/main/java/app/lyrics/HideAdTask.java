package app.lyrics;

class HideAdTask implements Runnable {
    final AboutFragment fragment;

    HideAdTask(AboutFragment aboutfragment)
    {
        fragment = aboutfragment;
    }

    public void run()
    {
        // Disables and hides the ad view; 8 is View.GONE, so it takes no layout space.
        fragment.adView.setEnabled(false);
        fragment.adView.setVisibility(8);
    }
}
