package app.billing;

import java.util.List;

import billing.BillingProduct;

public interface BillingCallback {
    void onProductsLoaded(List<? extends BillingProduct> products);

    void onLoadFailed();
}
