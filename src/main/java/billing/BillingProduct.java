/*
 * Holds one purchasable product as fixed values: its id, price, offer token and the Play Billing
 * ProductDetails it came from. Fields are public and final, and each getter returns its field
 * unchanged. The two nested subclasses add nothing, so only the class marks a product as a
 * subscription or a one-time item.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

public abstract class BillingProduct {
    public final String productId;
    public final double price;
    public final String offerToken;
    public final ProductDetails details;

    /**
     * Stores each argument as given, with no checks, so a null id, token or details stays null.
     */
    public BillingProduct(
            String productId,
            double price,
            String offerToken,
            ProductDetails details
    ) {
        this.productId = productId;
        this.price = price;
        this.offerToken = offerToken;
        this.details = details;
    }

    public final String getOfferToken() {
        return offerToken;
    }

    public final double getPrice() {
        return price;
    }

    public final ProductDetails getDetails() {
        return details;
    }

    public final String getProductId() {
        return productId;
    }

    public final static class SubscriptionProduct extends BillingProduct {
        public SubscriptionProduct(String productId, double price, String offerToken, ProductDetails details) {
            super(productId, price, offerToken, details);
        }
    }

    public final static class OneTimeProduct extends BillingProduct {
        public OneTimeProduct(String productId, double price, String offerToken, ProductDetails details) {
            super(productId, price, offerToken, details);
        }
    }
}
