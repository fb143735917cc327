/*
 * Shows the subscription purchase screen. loadProducts asks the BillingManager singleton for
 * product details and hands it a PayProductsCallback. When a non-empty list arrives, the callback
 * fills up to four plan views on the main thread and maps each subscription id to a period. Each
 * view is wired so that a click records its product and highlights only that view, and the
 * continue button launches the purchase flow for the recorded product. An empty or failed load
 * hides the progress bar, shows a toast and closes the screen, and a local broadcast can close it
 * at any time.
 */
package multispace.multiapp.clone.view.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Iterator;
import java.util.List;

import multispace.multiapp.clone.R;
import multispace.multiapp.clone.util.Decimal;
import multispace.multiapp.clone.util.MainThreadPoster;
import multispace.multiapp.clone.util.ToastUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.StringFogHelper;

import app.billing.BillingManager;
import billing.BillingProduct;
import app.billing.BillingCallback;

public class PayActivity extends AppCompatActivity {

    /**
     * Starts the screen with no extras, since all of its state comes from the product query made
     * in onCreate.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, PayActivity.class);
        context.startActivity(i);
    }

    /**
     * Each call creates a fresh callback, so a selection held by an earlier callback is not
     * carried over.
     */
    public final void loadProducts() {
        BillingManager bm = BillingManager.getInstance();
        bm.queryProductDetails(new PayProductsCallback());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadProducts();
        // LocalBroadcastManager delivers only broadcasts sent within this app under the decrypted
        // action, and onDestroy holds the matching unregister.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter(StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
        ((AppCompatTextView) findViewById(R.id.autoClean)).setText(R.string.pro_features);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate, so the
        // receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    /**
     * Receives billing results and holds the user's current plan choice in selectedProduct, which
     * the click handlers and purchaseSelected share.
     */
    public class PayProductsCallback implements BillingCallback {
        /**
         * Stays null until a plan view is clicked, either by the user or by performClick on year1,
         * and purchaseSelected will not proceed while it is null.
         */
        public BillingProduct selectedProduct;

        @Override
        public void onProductsLoaded(final List<? extends BillingProduct> products) {
            // A null list and an empty list are both treated as a failed load, so only a list with
            // at least one product is shown.
            if (products != null && products.size() > 0) {
                // showProducts changes views, so it is posted through MainThreadPoster instead of
                // running on whatever thread delivered the result.
                MainThreadPoster.postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showProducts(products);
                    }
                });
            } else {
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                onLoadFailed();
            }
        }

        /**
         * Touches views, so it must run on the main thread, and onLoadFailed posts it there.
         */
        public final void finishWithError() {
            ((ProgressBar) findViewById(R.id.progressBar)).setVisibility(View.GONE);
            ToastUtils.showApp(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            finish();
        }

        /**
         * Runs on the main thread from onProductsLoaded. It fills the plan views from the list,
         * attaches the selection handlers and enables the continue button.
         */
        public final void showProducts(List<? extends BillingProduct> products) {
            ((ProgressBar) findViewById(R.id.progressBar)).setVisibility(View.GONE);
            ((FrameLayout) findViewById(R.id.month1)).setVisibility(View.VISIBLE);
            ((FrameLayout) findViewById(R.id.year1)).setVisibility(View.VISIBLE);
            // This iterator is separate from the one the for-each below uses, so it still starts
            // at the first product when the while loop runs.
            final Iterator<? extends BillingProduct> iterator = products.iterator();
            final View month1 = findViewById(R.id.month1);
            final View month3 = findViewById(R.id.month3);
            final View month6 = findViewById(R.id.month6);
            final View year1 = findViewById(R.id.year1);

            // base is the first product whose id equals the decrypted id. Its price is the
            // per-month reference for the savings text of periods 1 to 3, which read it without a
            // null check, so that product must be in the list whenever those plans are.
            BillingProduct base = null;
            for (BillingProduct i : products) {
                if (i.getProductId().equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))) {
                    base = i;
                    break;
                }
            }
            while (iterator.hasNext()) {
                final BillingProduct product = iterator.next();
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                product.toString();
                // 更新页面
                String price = product.getPrice() + " " + product.getOfferToken();
                // Only subscription products get a plan view, and every other product type is
                // skipped.
                if (product instanceof BillingProduct.SubscriptionProduct) {
                    // product id -> period: 0 = one month, 1 = three months, 2 = six months, 3 = one year
                    String productId = product.getProductId();
                    int period;
                    // The hash picks a candidate id and equals confirms it, so an id with a
                    // matching hash but different text still ends up as -1.
                    switch (productId.hashCode()) {
                        case -1619983885:
                            period = productId.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{})) ? 0 : -1;
                            break;
                        case -1477432776:
                            period = productId.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{})) ? 2 : -1;
                            break;
                        case 155023477:
                            period = productId.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{})) ? 1 : -1;
                            break;
                        case 1056468586:
                            period = productId.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{})) ? 3 : -1;
                            break;
                        default:
                            period = -1;
                            break;
                    }
                    // view stays null for period -1, and the listener below is attached to it
                    // without a check, so every subscription id in the list must map to one of the
                    // four periods.
                    View view = null;
                    switch (period) {
                        case 0:
                            // The monthly plan shows its full price and offer token, with no
                            // per-month or savings figure.
                            view = month1;
                            ((AppCompatTextView) view.findViewById(R.id.perTV)).setText(R.string.month1);
                            ((TextView) view.findViewById(R.id.price)).setText(price);
                            ((TextView) view.findViewById(R.id.perInfoTV)).setText(getString(R.string.premium_month_text, (String.valueOf(product.getPrice()) + " " + product.getOfferToken())));

                            break;
                        case 1:
                            // For the three-month plan, a price of 25 and a base price of 10 give
                            // 25 / 3 ≈ 8.33 per month and 10 × 3 − 25 = 5 saved. Each figure is
                            // formatted with toFixedString(1) and followed by the offer token.
                            view = month3;
                            ((AppCompatTextView) view.findViewById(R.id.perTV)).setText(R.string.month3);
                            ((TextView) view.findViewById(R.id.price)).setText(price);
                            ((TextView) view.findViewById(R.id.perInfoTV)).setText(getString(R.string.premium_month_text_saved, Decimal.fromDouble(product.getPrice() / 3.0).toFixedString(1) + " " + product.getOfferToken(), Decimal.fromDouble(base.getPrice() * 3.0 - product.getPrice()).toFixedString(1) + " " + product.getOfferToken()));

                            break;
                        case 2:
                            // The same formula over 6 months: a price of 48 and a base of 10 give
                            // 48 / 6 = 8 per month and 60 − 48 = 12 saved.
                            view = month6;
                            ((AppCompatTextView) view.findViewById(R.id.perTV)).setText(R.string.month6);
                            ((TextView) view.findViewById(R.id.price)).setText(price);
                            ((TextView) view.findViewById(R.id.perInfoTV)).setText(getString(R.string.premium_month_text_saved, Decimal.fromDouble(product.getPrice() / 6.0).toFixedString(1) + " " + product.getOfferToken(), Decimal.fromDouble(base.getPrice() * 6.0 - product.getPrice()).toFixedString(1) + " " + product.getOfferToken()));
                            break;
                        case 3:
                            // The yearly plan divides by 12 and compares against twelve base
                            // months: a price of 96 and a base of 10 give 8 per month and 120 − 96
                            // = 24 saved.
                            view = year1;
                            ((AppCompatTextView) view.findViewById(R.id.perTV)).setText(R.string.year1);
                            ((TextView) view.findViewById(R.id.price)).setText(price);
                            ((TextView) view.findViewById(R.id.perInfoTV)).setText(getString(R.string.premium_month_text_saved, Decimal.fromDouble(product.getPrice() / 12.0).toFixedString(1) + " " + product.getOfferToken(), Decimal.fromDouble(base.getPrice() * 12.0 - product.getPrice()).toFixedString(1) + " " + product.getOfferToken()));

                            break;
                    }
                    // A click stores this loop's product, recomputes its period from the id, and
                    // marks that plan's view while clearing the other three. The
                    // year1.performClick after each subscription product runs this only once year1
                    // has a listener, so the yearly product ends up preselected when it is in the
                    // list.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedProduct = product;

                            String selectedId = selectedProduct.getProductId();
                            int selectedPeriod;
                            // The period is derived again from selectedProduct at click time,
                            // using the same id mapping as above.
                            switch (selectedId.hashCode()) {
                                case -1619983885:
                                    selectedPeriod = selectedId.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{})) ? 0 : -1;
                                    break;
                                case -1477432776:
                                    selectedPeriod = selectedId.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{})) ? 2 : -1;
                                    break;
                                case 155023477:
                                    selectedPeriod = selectedId.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{})) ? 1 : -1;
                                    break;
                                case 1056468586:
                                    selectedPeriod = selectedId.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{})) ? 3 : -1;
                                    break;
                                default:
                                    selectedPeriod = -1;
                                    break;
                            }
                            // An id that maps to -1 leaves all four views as they were, although
                            // selectedProduct is still replaced.
                            switch (selectedPeriod) {
                                case 0:
                                    // 1个月
                                    markSelected(month1);
                                    markUnselected(month3);
                                    markUnselected(month6);
                                    markUnselected(year1);
                                    break;
                                case 1:
                                    // 3个月
                                    markUnselected(month1);
                                    markSelected(month3);
                                    markUnselected(month6);
                                    markUnselected(year1);
                                    break;
                                case 2:
                                    // 6个月
                                    markUnselected(month1);
                                    markUnselected(month3);
                                    markSelected(month6);
                                    markUnselected(year1);
                                    break;
                                case 3:
                                    // 1年
                                    markUnselected(month1);
                                    markUnselected(month3);
                                    markUnselected(month6);
                                    markSelected(year1);
                                    break;
                                default:
                                    break;
                            }

                        }
                    });
                    // preselect the yearly plan
                    year1.performClick();
                }
            }
            // The continue button is made fully opaque and wired to purchaseSelected only after
            // the plan views are filled.
            findViewById(R.id.continueBtn).setAlpha(1f);
            findViewById(R.id.continueBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchaseSelected();
                }
            });
        }

        @Override
        public void onLoadFailed() {
            MainThreadPoster.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    finishWithError();
                }
            });
        }

        /**
         * Restores the unselected background and check icon, so the view needs a child with id
         * check.
         */
        public void markUnselected(View frameLayout) {
            frameLayout.setBackgroundResource(R.drawable.bg_period_pw);
            ((AppCompatImageView) frameLayout.findViewById(R.id.check)).setImageResource(R.drawable.ic_uncheck_pw);
        }

        /**
         * The selected counterpart of markUnselected, swapping the same two resources.
         */
        public void markSelected(View frameLayout) {
            frameLayout.setBackgroundResource(R.drawable.bg_period_selected_pw_2);
            ((AppCompatImageView) frameLayout.findViewById(R.id.check)).setImageResource(R.drawable.ic_checked_pw_2);
        }

        /**
         * If no plan has been chosen, this shows a toast and stops. Otherwise it passes this
         * activity and the chosen product's details to BillingManager to start the purchase.
         */
        public final void purchaseSelected() {
            if (selectedProduct == null) {
                ToastUtils.showApp(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            BillingManager.getInstance().launchPurchaseFlow(PayActivity.this, selectedProduct.getDetails());
        }
    }

    /**
     * Any broadcast that matches the filter registered in onCreate closes the screen, whatever the
     * intent carries.
     */
    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
