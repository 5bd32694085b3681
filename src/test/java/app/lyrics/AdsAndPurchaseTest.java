/*
 * Tests how the unpaid app shows interstitials and banners, and how a purchase of the support SKU
 * removes them. The billing client is not connected under Robolectric, so the tests call
 * MainActivity's billing callbacks directly with SkuDetails and Purchase objects built from JSON.
 */
package app.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.torlelio.kanakadhara.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsAndPurchaseTest extends AppTestBase {
    /**
     * A shared OK result, so each callback gets past the response-code check in
     * onPurchasesUpdated.
     */
    static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();

    @Test
    public void userVerseChangeShowsTheInterstitialAroundAPause() {
        click(R.id.mp_btnplay);
        // The stub's posted load ran when startApp idled the looper, so the next verse change may
        // show the ad.
        assertTrue(activity.interstitialAd.isLoaded());
        // There is no idle here, so the state between show and the close can be read: paused, with
        // the ad used up.
        activity.findViewById(R.id.mp_btnnext).performClick();
        assertFalse(lyrics.mediaPlayer.isPlaying());
        assertFalse(activity.interstitialAd.isLoaded());
        // Idling delivers the stub's posted onAdClosed. Playback must then be running again from
        // verse 1 at 8000 ms, with a new ad loaded.
        idle(0);
        assertTrue(lyrics.mediaPlayer.isPlaying());
        assertTrue(lyrics.mediaPlayer.getCurrentPosition() >= 8000);
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void ownedSupportPurchaseRemovesEveryAd() throws Exception {
        assertFalse(activity.billingClient.isReady());
        AdView banner = lyrics.adView;
        // Fills skuDetails the way the details query would, so menu_support gets past its empty
        // check.
        new PurchaseQueryListener(activity).onSkuDetailsResponse(OK, Collections.singletonList(new SkuDetails(
                "{\"productId\":\"com.nskanakadhara.support\",\"type\":\"inapp\",\"price\":\"$1.00\"}")));
        shadowOf(activity).clickMenuItem(R.id.menu_support);
        // Starting the billing flow alone must not count as a purchase.
        assertFalse(MainActivity.purchased);
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        idle(0);
        AdView aboutBanner = activity.findViewById(R.id.adViewAbt);
        // Sent through the query path, as an owned purchase that is not yet acknowledged.
        activity.onQueryPurchasesResponse(OK, Collections.singletonList(new Purchase(
                "{\"productId\":\"com.nskanakadhara.support\",\"purchaseState\":0,\"purchaseToken\":\"t1\",\"acknowledged\":false}", "")));
        idle(0);
        assertTrue(MainActivity.purchased);
        assertEquals(View.GONE, activity.findViewById(R.id.adViewAbt).getVisibility());
        assertNull(lyrics.adView);
        // The stub AdView's destroy empties its text, so these show both banners were destroyed.
        assertEquals("", banner.getText().toString());
        assertEquals("", aboutBanner.getText().toString());
        // After Back the lyrics banner must stay gone. A verse change while playing must then
        // neither pause the player nor show an ad.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        click(R.id.mp_btnplay);
        activity.findViewById(R.id.mp_btnnext).performClick();
        assertTrue(lyrics.mediaPlayer.isPlaying());
    }

    @Test
    public void otherPurchasesLeaveTheAppUnpaid() throws Exception {
        // Two near misses: another product, and the support product in a state other than
        // PURCHASED; neither may set purchased.
        activity.onPurchasesUpdated(OK, Collections.singletonList(new Purchase(
                "{\"productId\":\"other.sku\",\"purchaseState\":0,\"purchaseToken\":\"t2\"}", "")));
        activity.onPurchasesUpdated(OK, Collections.singletonList(new Purchase(
                "{\"productId\":\"com.nskanakadhara.support\",\"purchaseState\":4,\"purchaseToken\":\"t3\"}", "")));
        assertFalse(MainActivity.purchased);
        assertEquals("Ad", text(R.id.adView));
    }
}
