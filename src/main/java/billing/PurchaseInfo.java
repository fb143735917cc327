/*
 * Mutable record of one purchase: order id, purchase token, and acknowledged and auto-renewing
 * flags, read through plain getters.
 */
package billing;

public class PurchaseInfo {
    /**
     * @noinspection unused
     */
    public String orderId;
    /**
     * @noinspection unused
     */
    public String purchaseToken;
    /**
     * @noinspection unused
     */
    public boolean acknowledged;
    /**
     * @noinspection unused
     */
    public boolean autoRenewing;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }
}
