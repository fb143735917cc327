// Stand-in for Google Play Billing (com.android.billingclient:billing): listener for the answer to a query of the purchases owned.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
