/*
 * Hosts one song's lyrics screen. onCreate opens the song's verse database, hands a new
 * LyricsFragment a Roman-script cursor, the activity and a MediaPlayer, then sets up interstitial
 * ads and a billing connection. The options menu drives that fragment: it swaps the cursor for
 * another script, sets font size, prayer or learn mode and once or repeat playback, opens About on
 * the back stack, or starts the support purchase. Purchases of skuKey, whether newly reported or
 * returned by checkPurchases, go through onPurchasesUpdated. That method sets the static purchased
 * flag, which stops interstitials and removes the banners in both fragments.
 */
package app.lyrics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.torlelio.kanakadhara.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared lyrics activity. A song's launcher sets dbName, audioResId and skuKey before calling
 * onCreate, and implements PlaybackCallback through showAdIfReady.
 */
public class MainActivity extends FragmentActivity implements PurchasesUpdatedListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener {
    /** The verse text columns of the database, in langId order (LyricsFragment.fontFiles). */
    private static final String[] scriptColumns = {"Roman", "Telugu", "Tamil", "Kannada", "Malayalam", "Devanagari"};
    /**
     * An item's index here is the size passed to setFontSize, so font_large gives 2, the value
     * MenuTest finds in the fragment's "fontSize" argument.
     */
    private static final int[] fontItems = {R.id.font_small, R.id.font_medium, R.id.font_large};
    /**
     * Static, so it holds for the whole process: once true, any later MainActivity loads no
     * interstitial. Tests reset it before each run.
     */
    static boolean purchased;
    protected static String skuKey;
    protected String dbName;
    protected int audioResId;
    BillingClient billingClient;
    InterstitialAd interstitialAd;
    LyricsFragment verseFragment;
    AboutFragment aboutFragment;
    /** The SkuDetails of skuKey, filled by PurchaseQueryListener. */
    List<SkuDetails> skuDetails = new ArrayList<>();
    private SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before queryVerses below, and dbName must already be set by the launcher.
        database = new LyricsDatabaseHelper(this, dbName).getReadableDatabase();
        verseFragment = new LyricsFragment();
        verseFragment.setArguments(new Bundle());
        // Column 0 of scriptColumns is Roman, so every new screen starts in Roman script with
        // verse rows ordered by _id.
        verseFragment.cursor = queryVerses(0);
        verseFragment.context = this;
        // The fragment drives playback through this player, but the activity owns it and releases
        // it in onDestroy.
        verseFragment.mediaPlayer = MediaPlayer.create(this, audioResId);
        verseFragment.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(verseFragment));
        verseFragment.setHasOptionsMenu(true);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, verseFragment).commit();

        MobileAds.initialize(this, new AdsInitListener(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdCloseListener(this));
        // While purchased, no ad is ever loaded, so the isLoaded check in showAdIfReady stays
        // false and no interstitial appears.
        if (!purchased)
            interstitialAd.loadAd(new AdRequest.Builder().build());

        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingSetupListener(this));
    }

    /** Rows of _id, verse number, the verse text in script langId, and Meaning. */
    private Cursor queryVerses(int langId) {
        // langId picks the column from scriptColumns and must be 0 to 5, or this throws
        // ArrayIndexOutOfBoundsException.
        return database.rawQuery("SELECT _id, VerseNum, " + scriptColumns[langId] + ", Meaning FROM verses ORDER BY _id", null);
    }

    /** Pauses playback and shows the interstitial when one is loaded and nothing was purchased. */
    public void showAdIfReady() {
        // Playback is paused before show, so the chant does not run on under the ad;
        // AdsAndPurchaseTest sees it stopped until the close is delivered.
        if (!purchased && interstitialAd.isLoaded()) {
            verseFragment.togglePlayback(true);
            interstitialAd.show();
        }
    }

    void checkPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        onPurchasesUpdated(billingResult, list);
    }

    /** A purchase of skuKey, new or owned, is acknowledged and removes every ad. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // A failed or null report returns at once and never clears purchased.
        if (billingResult.getResponseCode() != BillingResponseCode.OK || list == null)
            return;
        for (Purchase purchase : list) {
            // Other products and purchases not in the PURCHASED state are skipped;
            // AdsAndPurchaseTest checks both cases leave the app unpaid.
            if (!purchase.getSkus().contains(skuKey) || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
                continue;
            // Only an unacknowledged purchase is acknowledged, so repeated reports of the same
            // owned purchase cause no second acknowledgement.
            if (!purchase.isAcknowledged())
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), this);
            purchased = true;
            verseFragment.showAd();
            // The About fragment is only touched while it is attached, since it may be null or
            // already popped off the back stack.
            if (aboutFragment != null && aboutFragment.isAdded())
                aboutFragment.removeAd();
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The lyrics choices apply only while the lyrics screen shows.
        menu.setGroupVisible(R.id.menu_lyrics, verseFragment.isAdded());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A submenu opens by itself; only its choices are handled here.
        if (item.hasSubMenu())
            return super.onOptionsItemSelected(item);
        int id = item.getItemId();
        // The loop index is both the item's position in LyricsFragment.langIds and the column
        // index in scriptColumns, so the two arrays must list the scripts in the same order.
        for (int i = 0; i < LyricsFragment.langIds.length; i++) {
            if (id == LyricsFragment.langIds[i]) {
                Cursor old = verseFragment.cursor;
                verseFragment.cursor = queryVerses(i);
                verseFragment.setLanguage(i);
                // The old cursor is closed only after the fragment holds the new one, so
                // verseFragment.cursor never refers to a closed cursor.
                old.close();
            }
        }
        for (int i = 0; i < fontItems.length; i++) {
            if (id == fontItems[i])
                verseFragment.setFontSize(i);
        }
        if (id == R.id.mode_prayer || id == R.id.mode_learn) {
            // Prayer gives mode 0 and learn gives 1.
            verseFragment.setMode(id == R.id.mode_prayer ? 0 : 1);
        } else if (id == R.id.mode_once || id == R.id.mode_repeat) {
            // Once gives 0 and repeat gives 1, kept both in the static field and in the fragment's
            // arguments.
            LyricsFragment.playMode = id == R.id.mode_once ? 0 : 1;
            verseFragment.getArguments().putInt("playMode", LyricsFragment.playMode);
        } else if (id == R.id.menu_about) {
            aboutFragment = new AboutFragment();
            // addToBackStack lets Back return to the same lyrics fragment with its language, mode
            // and selection intact, as AboutTest checks.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, aboutFragment).addToBackStack(null).commit();
        } else if (id == R.id.menu_support) {
            // Nothing happens until the SKU details have arrived. Launching the flow sets nothing;
            // purchased changes only through onPurchasesUpdated.
            if (!skuDetails.isEmpty())
                billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build());
        }
        // The menu is prepared again so that it checks the new choices.
        invalidateOptionsMenu();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released here because the activity created the player in onCreate.
        verseFragment.mediaPlayer.release();
        billingClient.endConnection();
    }
}
