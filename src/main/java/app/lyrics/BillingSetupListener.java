/*
 * Handles connection events from the billing client. Once setup succeeds, it asks asynchronously
 * for the details of the single in-app product key and hands the reply to a PurchaseQueryListener.
 * It then checks existing purchases on the host. If the service disconnects, it starts the
 * connection again with itself as the listener.
 */
package app.lyrics;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

class BillingSetupListener implements BillingClientStateListener {
    final MainActivity host;

    BillingSetupListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            // The details query needs a ready client, but the purchase check below runs whenever
            // setup returns OK, even if the query is skipped.
            if (host.billingClient.isReady()) {
                List<String> skuList = new ArrayList();
                skuList.add(MainActivity.skuKey);
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                host.billingClient.querySkuDetailsAsync(params.build(), new PurchaseQueryListener(host));
            }
            host.checkPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnect to the billing service right away.
        host.billingClient.startConnection(this);
    }
}
