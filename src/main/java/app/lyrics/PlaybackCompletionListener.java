/*
 * Reacts when the LyricsFragment audio track finishes. With playMode 0 it does nothing, so
 * playback stays stopped. Otherwise it restarts: in mode 0 from the start with verse 0 shown, in
 * other modes from the second-to-last verse start. It then resumes the 500 ms progress polling.
 */
package app.lyrics;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final LyricsFragment player;

    PlaybackCompletionListener(LyricsFragment fragment)
    {
        player = fragment;
    }

    public void onCompletion(MediaPlayer mediaplayer)
    {
        if(LyricsFragment.playMode == 0)
        {
        } else
        {
            if(LyricsFragment.mode == 0)
            {
                player.mediaPlayer.seekTo(0);
                player.showVerse(0, false, false);
            } else
                player.mediaPlayer.seekTo(player.verseStarts.get(player.verseStarts.size() - 2));
            player.mediaPlayer.start();
            player.handler.postDelayed(player.progressTask, 500L);
        }
    }
}
