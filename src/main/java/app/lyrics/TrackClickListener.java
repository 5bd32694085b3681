/*
 * Row-tap handler for the LyricsFragment verse list. It marks the tapped row selected and calls
 * showVerse for that position with both flags true, as the next and previous buttons do.
 */
package app.lyrics;

import android.view.View;
import android.widget.AdapterView;

class TrackClickListener implements android.widget.AdapterView.OnItemClickListener {
    final LyricsFragment player;

    TrackClickListener(LyricsFragment fragment)
    {
        player = fragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        view.setSelected(true);
        player.showVerse(position, true, true);
    }
}
