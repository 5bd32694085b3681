/*
 * Handles the player buttons for LyricsFragment. Next and previous move the checked list row by
 * one and wrap at both ends. Play toggles between pausing and restarting from the selected verse's
 * start. The section buttons step through verseIndexes and also wrap. Most presses go through
 * showVerse with flags that differ per button, and a restart reschedules progressTask on the
 * fragment's handler.
 */
package app.lyrics;

import android.view.View;

import com.torlelio.kanakadhara.R;

class PlayerControlsListener implements android.view.View.OnClickListener {
    final LyricsFragment player;

    PlayerControlsListener(LyricsFragment fragment)
    {
        player = fragment;
    }

    public void onClick(View view)
    {
        int id = view.getId();
        if(id == R.id.mp_btnnext)
        {
            int checkedItemPosition = player.listView.getCheckedItemPosition();
            // On the last row it wraps to row 0; for example, with 5 rows, position 4 goes to 0.
            if(checkedItemPosition < player.listView.getAdapter().getCount() - 1)
            {
                player.showVerse(checkedItemPosition + 1, true, true);
                return;
            } else
            {
                player.showVerse(0, true, true);
            }
        } else
            if(id == R.id.mp_btnplay)
            {
                if(player.mediaPlayer.isPlaying())
                {
                    player.mediaPlayer.pause();
                    player.playButton.setText(R.string.mp_play);

                } else
                {
                    // Resuming seeks to the start of the selected verse rather than the paused
                    // position. The pending progress task is removed first so that only one
                    // polling loop runs.
                    player.playButton.setText(R.string.mp_pause);
                    player.handler.removeCallbacks(player.progressTask);
                    player.mediaPlayer.seekTo(player.verseStarts.get(player.selectedVerse));
                    player.mediaPlayer.start();
                    player.handler.postDelayed(player.progressTask, 500L);
                }
            } else
            if(id == R.id.mp_btnprev)
            {
                int checkedItemPosition = player.listView.getCheckedItemPosition();
                if(checkedItemPosition > 0)
                {
                    player.showVerse(checkedItemPosition - 1, true, true);
                    return;
                } else
                {
                    // From row 0, or with no checked row (-1), it wraps to the last row.
                    player.showVerse(player.listView.getAdapter().getCount() - 1, true, true);
                    return;
                }
            } else
            if(id == R.id.mp_btnsecnext)
            {
                // Increments first, then wraps; with 3 entries, index 2 becomes 3 and resets to 0.
                if(++player.verseIndex == player.verseIndexes.size())
                    player.verseIndex = 0;
                player.showVerse(player.verseIndexes.get(player.verseIndex), true, false);
            } else
            if (id == R.id.mp_btnsecprev) {
                // Steps back only when already on the current section's first verse. Otherwise the
                // first press returns to that section's start. With verseIndexes [0, 4, 8] and
                // verseIndex 1, verse 6 goes to 4, and verse 4 goes to 0.
                if (player.selectedVerse == player.verseIndexes.get(player.verseIndex)) player.verseIndex--;
                if (player.verseIndex == -1)
                    player.verseIndex = player.verseIndexes.size() - 1;
                player.showVerse(player.verseIndexes.get(player.verseIndex), true, false);
            }
    }
}
