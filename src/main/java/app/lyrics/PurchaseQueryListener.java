/*
 * Receives the product-details reply that BillingSetupListener requested and appends the returned
 * details to the host activity's skuDetails list.
 */
package app.lyrics;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class PurchaseQueryListener implements SkuDetailsResponseListener {
    final MainActivity host;

    PurchaseQueryListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A failed response or a null list leaves skuDetails unchanged, and repeated replies
        // append again rather than replace.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && skuDetailsList != null) {
            host.skuDetails.addAll(skuDetailsList);
        }
    }
}
