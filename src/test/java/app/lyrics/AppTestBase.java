/*
 * Base class for the app tests. Before each test it resets the static purchase flag, registers the
 * chant's length, and builds the launcher activity through create, start and resume; after each
 * test it tears the activity down. The stub ads and the app post work to the main looper, so click
 * and startApp idle it before anything is read.
 */
package app.lyrics;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.torlelio.kanakadhara.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Starts the app as its launcher does, with the chant's length known to Robolectric's player. */
public abstract class AppTestBase {
    static final int TRACK_MS = 40000;
    ActivityController<com.torlelio.kanakadhara.MainActivity> controller;
    MainActivity activity;
    LyricsFragment lyrics;

    @Before
    public void startApp() {
        // purchased is static, so without this reset a purchase in one test would leak into the
        // next.
        MainActivity.purchased = false;
        // Registered before setup, because onCreate creates the player from this raw resource; the
        // 40000 ms length lets tests run past the chant's end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.torlelio.kanakadhara/" + R.raw.kanakadhara),
                new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        controller = Robolectric.buildActivity(com.torlelio.kanakadhara.MainActivity.class).setup();
        activity = controller.get();
        lyrics = activity.verseFragment;
        idle(0);
    }

    @After
    public void stopApp() {
        controller.pause().stop().destroy();
    }

    static void idle(long ms) {
        // idleFor advances Robolectric's fake clock by ms and runs every task due by then. With 0,
        // only tasks already due run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    ListView list() {
        return activity.findViewById(R.id.lvsonglyrics);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
