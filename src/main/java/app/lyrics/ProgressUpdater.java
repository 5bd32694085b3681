/*
 * Polling task that LyricsFragment runs on its handler every 500 ms, reposting itself at the end.
 * If playback has stopped, it resets the play button and ends the loop. In mode 0 it advances the
 * selected verse as playback passes the next verse start. In other modes it keeps playback within
 * the selected verse, looping it when playMode is 1 and pausing otherwise.
 */
package app.lyrics;

import com.torlelio.kanakadhara.R;

class ProgressUpdater implements Runnable {
    final LyricsFragment player;

    ProgressUpdater(LyricsFragment fragment)
    {
        player = fragment;
    }

    public void run()
    {

        // Returning here without reposting ends the polling; the play paths start it again with
        // postDelayed.
        if(!player.mediaPlayer.isPlaying())
        {
            player.mediaPlayer.pause();
            player.playButton.setText(R.string.mp_play);
            return;
        }
        if(LyricsFragment.mode == 0)
        {
            // Move the selection on once playback passes the start of the next verse
            if(!(player.selectedVerse == player.verseStarts.size() - 1 && LyricsFragment.playMode == 0))
            {
                // Compares against the next verse's start; with starts [0, 4000, 9000] and verse 0
                // selected, it advances once the position passes 4000.
                if(player.mediaPlayer.getCurrentPosition() > player.verseStarts.get(player.selectedVerse + 1))
                {
                    int checkedItemPosition = player.listView.getCheckedItemPosition();
                    if(checkedItemPosition < player.listView.getAdapter().getCount() - 1)
                        player.showVerse(checkedItemPosition + 1, false, true);
                    LyricsFragment.prevButton.setEnabled(true);
                }
            }
            else
            if(player.mediaPlayer.getCurrentPosition() >= player.mediaPlayer.getDuration())
                player.playButton.setText(R.string.mp_play);
        }
        else
        {
            // The limit is the track duration for the last verse when playMode is 0, otherwise the
            // next verse start plus 10 ms. For example, verse 1 of [0, 4000, 9000] ends at 9010.
            int limit = player.selectedVerse == player.verseStarts.size() - 1 && LyricsFragment.playMode == 0
                    ? player.mediaPlayer.getDuration()
                    : player.verseStarts.get(player.selectedVerse + 1) + 10;
            if(player.mediaPlayer.getCurrentPosition() >= limit)
                if(LyricsFragment.playMode == 1)
                {
                    // playMode 1 repeats the selected verse by seeking back to its start.
                    player.mediaPlayer.seekTo(player.verseStarts.get(player.selectedVerse));
                } else
                {
                    player.mediaPlayer.pause();
                    player.playButton.setText(R.string.mp_play);
                }
        }
        player.handler.postDelayed(this, 500L);
    }
}
