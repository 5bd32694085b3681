/*
 * Robolectric tests of the About screen opened from the options menu. They check its tabs, the
 * HTML credit texts, and the intents the Contact buttons start. openAbout clicks the menu item and
 * idles the looper before looking up the tab host. showTab builds on openAbout, and tap returns
 * the next activity the click started.
 */
package app.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlelio.kanakadhara.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestBase {
    TabHost openAbout() {
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        // commit() only queues the transaction; running the main looper applies it, so the tab
        // host exists when it is looked up.
        idle(0);
        return activity.findViewById(android.R.id.tabhost);
    }

    void showTab(String tag) {
        openAbout().setCurrentTabByTag(tag);
        idle(0);
    }

    Intent tap(int id) {
        activity.findViewById(id).performClick();
        // Robolectric records started activities instead of launching them, and each call takes
        // the next one recorded, so the taps must be read in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutShowsThreeTabsAndBackKeepsTheLyricsChoices() {
        // Verse 1, Devanagari and learn mode are chosen first, so that after Back the test can see
        // the lyrics fragment kept all three.
        click(R.id.mp_btnnext);
        shadowOf(activity).clickMenuItem(R.id.lang_devanagari);
        shadowOf(activity).clickMenuItem(R.id.mode_learn);
        TabHost tabs = openAbout();
        for (String tag : new String[]{"about", "credits", "Contact"})
            assertNotNull(tag, shadowOf(tabs).getSpecByTag(tag));
        // The AdView stub shows "Ad" only after loadAd, so this proves the About banner was loaded
        // while unpaid.
        assertEquals("Ad", text(R.id.adViewAbt));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        assertEquals(1, list().getCheckedItemPosition());
        assertTrue(text(R.id.tvverse).startsWith("अङ्गं हरेः"));
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void creditsShowFourHtmlBlocksWithTappableLinks() {
        showTab("credits");
        for (int id : new int[]{R.id.credit_lyrics, R.id.credit_meaning, R.id.credit_audio, R.id.credit_font}) {
            TextView credit = activity.findViewById(id);
            CharSequence html = credit.getText();
            // Counting URLSpans on the Spanned text shows the HTML kept at least one link.
            assertTrue(((Spanned) html).getSpans(0, html.length(), URLSpan.class).length > 0);
            // Without LinkMovementMethod those spans would not respond to taps.
            assertTrue(credit.getMovementMethod() instanceof LinkMovementMethod);
        }
    }

    @Test
    public void contactButtonsShareRateEmailAndOpenTheOtherLink() {
        showTab("Contact");
        // Share and rate must both carry this same link string.
        String rate = activity.getString(R.string.contact_rate_link);
        Intent share = tap(R.id.share_btn);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(rate, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Kanakadhara Stotram from Example Verses", share.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent open = tap(R.id.rate_btn);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(rate, open.getDataString());
        Intent email = tap(R.id.email_btn);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        // For a mailto URI, the scheme-specific part is the address itself.
        assertEquals("contact@example.com", email.getData().getSchemeSpecificPart());
        assertEquals("[Kanakadhara Stotram]", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.contact_other_link), tap(R.id.other_btn).getDataString());
    }
}
