// Stand-in for the Google Play Store account that Play Billing answers from: the products the store
// offers and the purchases this account owns. It starts empty, so the billing stand-in answers unpaid:
// nothing is offered and nothing is bought unless a test's own call offers a product or sets a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class PlayStore {
    static final List<ProductDetails> catalogue = new ArrayList<>();
    static final List<Purchase> purchases = new ArrayList<>();

    private PlayStore() {
    }

    public static synchronized void offer(ProductDetails productDetails) {
        catalogue.add(productDetails);
    }

    public static synchronized void setPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    public static synchronized void clear() {
        catalogue.clear();
        purchases.clear();
    }

    static synchronized ProductDetails product(String productId) {
        for (ProductDetails details : catalogue) {
            if (details.getProductId().equals(productId)) {
                return details;
            }
        }
        return null;
    }

    static synchronized Purchase purchaseOf(String productId) {
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(productId)) {
                return purchase;
            }
        }
        return null;
    }

    static synchronized Purchase purchaseByToken(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }
}
