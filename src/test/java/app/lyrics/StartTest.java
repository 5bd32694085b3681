/*
 * Checks the first screen after launch: five verses from the bundled database, and verse 0
 * selected in Roman script with an empty verse number and its meaning. It also checks the progress
 * bar at 0 and the banner loaded while unpaid.
 */
package app.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import com.torlelio.kanakadhara.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {
    @Test
    public void launcherShowsTheVersesFromTheBundledDatabase() {
        assertEquals(5, list().getAdapter().getCount());
        assertEquals(0, list().getCheckedItemPosition());
        assertEquals("", text(R.id.tvvnum));
        // The single mark gets a line break, while the closing double mark gets none.
        assertEquals("vande vandārumandāramindirānandakandalam |\namandānandasandohabandhuraṃ sindhurānanam ||", text(R.id.tvverse));
        assertTrue(text(R.id.tvmeaning).startsWith("I bow to the elephant-faced Lord"));
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.mp_progressbar)).getProgress());
        assertEquals("Ad", text(R.id.adView));
    }
}
