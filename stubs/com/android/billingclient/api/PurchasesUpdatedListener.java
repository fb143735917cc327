// Stand-in for Google Play Billing (com.android.billingclient:billing): listener for the outcome of a purchase flow.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
