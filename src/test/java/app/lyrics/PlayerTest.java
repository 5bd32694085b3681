/*
 * Tests the player controls: play and pause, the selection following the chant, next and previous
 * with wrap-around, section steps and tapping a verse. These checks place verse 1 at 8000 ms and
 * verse 3 at 24000 ms, so the player's position proves which verse it jumped to.
 */
package app.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ProgressBar;

import com.torlelio.kanakadhara.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTestBase {
    String play() {
        return activity.getString(R.string.mp_play);
    }

    /** The chant is at verse start ms, give or take the few frames that the jump took. */
    void assertAt(int ms) {
        int at = lyrics.mediaPlayer.getCurrentPosition();
        assertTrue(at + " ms", at >= ms && at < ms + 500);
    }

    @Test
    public void playStartsAtTheSelectedVerseAndASecondTapPauses() {
        click(R.id.mp_btnnext);
        click(R.id.mp_btnplay);
        assertTrue(lyrics.mediaPlayer.isPlaying());
        // Exactly 8000 because idle(0) after the click let no player time pass.
        assertEquals(8000, lyrics.mediaPlayer.getCurrentPosition());
        assertEquals(activity.getString(R.string.mp_pause), text(R.id.mp_btnplay));
        click(R.id.mp_btnplay);
        assertFalse(lyrics.mediaPlayer.isPlaying());
        assertEquals(play(), text(R.id.mp_btnplay));
    }

    @Test
    public void selectionFollowsTheChantAndStopsAtTheEndInOnceMode() {
        click(R.id.mp_btnplay);
        // 8500 ms from the start falls inside verse 1. The progress bar then reads 1, not an
        // elapsed time.
        idle(8500);
        assertEquals(1, list().getCheckedItemPosition());
        assertEquals("1", text(R.id.tvvnum));
        assertEquals(1, ((ProgressBar) activity.findViewById(R.id.mp_progressbar)).getProgress());
        // A further whole track's length runs past the end. In once mode the player stops with the
        // last verse, 4, selected.
        idle(TRACK_MS);
        assertEquals(4, list().getCheckedItemPosition());
        assertFalse(lyrics.mediaPlayer.isPlaying());
        assertEquals(play(), text(R.id.mp_btnplay));
        // No progress update may remain queued after the stop.
        assertFalse(lyrics.handler.hasCallbacks(lyrics.progressTask));
    }

    @Test
    public void nextAndPreviousWrapAndMoveTheChant() {
        // Previous from verse 0 wraps to the last verse, 4, and next from 4 wraps back to 0.
        click(R.id.mp_btnprev);
        assertEquals(4, list().getCheckedItemPosition());
        click(R.id.mp_btnnext);
        assertEquals(0, list().getCheckedItemPosition());
        click(R.id.mp_btnplay);
        click(R.id.mp_btnnext);
        assertEquals(1, list().getCheckedItemPosition());
        assertTrue(lyrics.mediaPlayer.isPlaying());
        assertAt(8000);
    }

    @Test
    public void sectionButtonsStepThroughTheSectionsAndWrap() {
        // Sections start at verses 0 and 2 here. Next from 0 gives 2, then wraps to 0, and
        // previous from 0 wraps to 2.
        click(R.id.mp_btnsecnext);
        assertEquals(2, list().getCheckedItemPosition());
        click(R.id.mp_btnsecnext);
        assertEquals(0, list().getCheckedItemPosition());
        click(R.id.mp_btnsecprev);
        assertEquals(2, list().getCheckedItemPosition());
        click(R.id.mp_btnnext);
        // From verse 3, previous section goes to its own section's start, 2; a second press goes
        // on to 0.
        click(R.id.mp_btnsecprev);
        assertEquals(2, list().getCheckedItemPosition());
        click(R.id.mp_btnsecprev);
        assertEquals(0, list().getCheckedItemPosition());
    }

    @Test
    public void tappingAVerseShowsItAndMovesTheChant() {
        click(R.id.mp_btnplay);
        // Simulates a tap through the list's item click listener.
        shadowOf(list()).performItemClick(3);
        idle(0);
        assertEquals(3, list().getCheckedItemPosition());
        assertEquals("3", text(R.id.tvvnum));
        // The line break after the single mark comes from TextUtil.formatVerse.
        assertTrue(text(R.id.tvverse).startsWith("viśvāmarendrapadavibhramadānadakṣam ānandaheturadhikaṃ muravidviṣo'pi |\n"));
        assertAt(24000);
    }
}
