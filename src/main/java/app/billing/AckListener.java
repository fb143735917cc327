/*
 * Forwards an acknowledge-purchase result from the billing library to the BillingManager it was
 * built with, whose onAcknowledgeResult sets or clears the premium flag.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public class AckListener implements AcknowledgePurchaseResponseListener {
    public BillingManager manager;

    public AckListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        this.manager.onAcknowledgeResult(billingResult);
    }
}
