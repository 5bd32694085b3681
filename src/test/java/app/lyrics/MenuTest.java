/*
 * Tests what the options menu does to the lyrics screen: language, learn and prayer mode, once and
 * repeat playback, and font size. choose clicks an item and idles the looper. checked runs
 * onPrepareOptionsMenu on the shadow's menu before reading a check mark, so the current choices
 * are applied first. row finds a list row's verse text.
 */
package app.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.torlelio.kanakadhara.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTestBase {
    void choose(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle(0);
    }

    boolean checked(int id) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(id).isChecked();
    }

    TextView row(int position) {
        // getChildAt counts only rows on screen, so the adapter position is shifted by the first
        // visible one.
        return list().getChildAt(position - list().getFirstVisiblePosition()).findViewById(R.id.lyrics_child_item_verse);
    }

    @Test
    public void languageShowsThatScriptInItsFontAndIsChecked() {
        click(R.id.mp_btnnext);
        choose(R.id.lang_tamil);
        assertEquals(1, list().getCheckedItemPosition());
        TextView verse = activity.findViewById(R.id.tvverse);
        assertTrue(verse.getText().toString().startsWith("அங்கம் ஹரேஃ"));
        // Tamil shows the danda with a line break after it, and the double danda at the end, as
        // TextUtil.formatVerse makes them.
        assertTrue(verse.getText().toString().contains("।\n"));
        assertTrue(verse.getText().toString().endsWith("॥"));
        assertSame(TypefaceCache.getTypeface("lohittamil.ttf", activity), verse.getTypeface());
        assertEquals(1.1f, verse.getLineSpacingMultiplier(), 0.001f);
        // Rows are read after a second of looper time, once the list has redrawn them in the new
        // script.
        idle(1000);
        assertTrue(row(1).getText().toString().startsWith("அங்கம் ஹரேஃ"));
        assertSame(verse.getTypeface(), row(1).getTypeface());
        assertTrue(checked(R.id.lang_tamil));
        choose(R.id.lang_telugu);
        assertTrue(text(R.id.tvverse).startsWith("అఙ్గం హరేః"));
        assertTrue(checked(R.id.lang_telugu));
    }

    @Test
    public void learnModeShowsTheVersePaneAndPausesAtTheVerseEnd() {
        choose(R.id.mode_learn);
        assertEquals(View.GONE, list().getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.svverse).getVisibility());
        assertTrue(checked(R.id.mode_learn));
        click(R.id.mp_btnnext);
        click(R.id.mp_btnplay);
        // Starting from verse 1 at 8000 ms, 8600 ms would reach about 16600 ms. Learn mode must
        // have paused at the end of verse 1 and kept it selected.
        idle(8600);
        assertFalse(lyrics.mediaPlayer.isPlaying());
        assertEquals(1, list().getCheckedItemPosition());
        assertEquals(activity.getString(R.string.mp_play), text(R.id.mp_btnplay));
        choose(R.id.mode_prayer);
        assertEquals(View.VISIBLE, list().getVisibility());
        assertTrue(checked(R.id.mode_prayer));
    }

    @Test
    public void learnModeRepeatLoopsTheVerse() {
        choose(R.id.mode_learn);
        choose(R.id.mode_repeat);
        assertTrue(checked(R.id.mode_repeat));
        click(R.id.mp_btnnext);
        click(R.id.mp_btnplay);
        // The same 8600 ms in learn plus repeat ends with the player still running but back inside
        // verse 1, below 9000 ms.
        idle(8600);
        assertTrue(lyrics.mediaPlayer.isPlaying());
        assertTrue(lyrics.mediaPlayer.getCurrentPosition() < 9000);
        assertEquals(1, list().getCheckedItemPosition());
    }

    @Test
    public void repeatStartsTheTrackAgainAtTheEnd() {
        choose(R.id.mode_repeat);
        // Previous section from verse 0 wraps to verse 2, and previous then selects verse 1, which
        // starts at 8000 ms.
        click(R.id.mp_btnsecprev);
        assertEquals(2, list().getCheckedItemPosition());
        click(R.id.mp_btnprev);
        click(R.id.mp_btnplay);
        // 8000 + 32300 = 40300 ms is past the 40000 ms end, so repeat must have restarted the
        // track and selected verse 0.
        idle(TRACK_MS - 8000 + 300);
        assertTrue(lyrics.mediaPlayer.isPlaying());
        assertTrue(lyrics.mediaPlayer.getCurrentPosition() < 1000);
        assertEquals(0, list().getCheckedItemPosition());
        assertEquals("", text(R.id.tvvnum));
        choose(R.id.mode_learn);
        // Previous from verse 0 wraps to verse 4 at 32000 ms. 8300 ms more would pass the track's
        // end, yet learn mode with repeat keeps looping verse 4, so the position stays in 32000 to
        // 33000.
        click(R.id.mp_btnprev);
        idle(8300);
        assertTrue(lyrics.mediaPlayer.isPlaying());
        int at = lyrics.mediaPlayer.getCurrentPosition();
        assertTrue(at + " ms", at >= 32000 && at < 33000);
    }

    @Test
    public void fontSizeSetsVerseMeaningAndRows() {
        choose(R.id.font_large);
        idle(1000);
        // 24sp turned into pixels with scaledDensity, the unit in which getTextSize reports.
        float px = 24 * activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(px, ((TextView) activity.findViewById(R.id.tvverse)).getTextSize(), 0.01f);
        assertEquals(px, ((TextView) activity.findViewById(R.id.tvmeaning)).getTextSize(), 0.01f);
        assertEquals(px, row(0).getTextSize(), 0.01f);
        assertEquals(2, lyrics.getArguments().getInt("fontSize"));
    }
}
