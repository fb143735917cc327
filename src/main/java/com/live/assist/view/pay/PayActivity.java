/*
 * Shows a subscription paywall. onCreate asks BillingManager for product details through a
 * SubscriptionCallback, which posts every view update to the UI thread. bindProducts fills one
 * card per recognised subscription id. It gives each card a click listener that records
 * selectedProduct and highlights that card, then wires the continue button to purchaseSelected.
 * The activity closes on the close button, on a failed load, or on a local broadcast matching the
 * registered filter. The receiver is unregistered in onDestroy.
 */
package com.live.assist.view.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.live.assist.R;

import java.util.Iterator;
import java.util.List;

import codec.StringDecryptor;

import app.billing.BillingCallback;
import app.billing.BillingManager;
import billing.BillingProduct;

import multispace.multiapp.clone.util.Decimal;
import multispace.multiapp.clone.util.ThreadUtils;
import multispace.multiapp.clone.util.ToastUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PayActivity extends AppCompatActivity {
    /**
     * Starts the paywall with an explicit intent that carries no extras or flags.
     */
    public static void launch(Context ctx) {
        ctx.startActivity(new Intent(ctx, PayActivity.class));
    }

    /**
     * Receives billing results and forwards each one to the UI thread through
     * ThreadUtils.runOnUiThread before any view is touched. It also holds the user's current plan
     * choice, which the card listeners and purchaseSelected share.
     */
    public class SubscriptionCallback implements BillingCallback {
        /**
         * Null until a card is tapped or preselected. While it is null, purchaseSelected refuses
         * to start a purchase.
         */
        public BillingProduct selectedProduct;

        @Override
        public void onProductsLoaded(List<? extends BillingProduct> products) {
            // A null list and an empty list are both treated as a load failure.
            if (products != null && products.size() > 0) {
                ThreadUtils.runOnUiThread(() -> bindProducts(products));
            } else {
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                onLoadFailed();
            }
        }

        @Override
        public void onLoadFailed() {
            ThreadUtils.runOnUiThread(() -> showLoadFailure());
        }

        /**
         * Highlights a card by swapping its background and the image in its check view;
         * markUnselected restores both.
         */
        public void markSelected(View child) {
            child.setBackgroundResource(R.drawable.bg_period_selected_pw_2);
            ((AppCompatImageView) child.findViewById(R.id.check)).setImageResource(R.drawable.ic_checked_pw_2);
        }

        public void markUnselected(View child) {
            child.setBackgroundResource(R.drawable.bg_period_pw);
            ((AppCompatImageView) child.findViewById(R.id.check)).setImageResource(R.drawable.ic_uncheck_pw);
        }

        /**
         * With no plan chosen, it shows a toast and returns. Otherwise it passes the chosen
         * product's details to BillingManager, with this activity hosting the purchase flow.
         */
        public final void purchaseSelected() {
            if (selectedProduct == null) {
                ToastUtils.showApp(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            BillingManager.getInstance().launchPurchaseFlow(PayActivity.this, selectedProduct.getDetails());
        }

        /**
         * Hides the spinner, shows a toast, and closes the paywall, so a failed load does not
         * leave an empty screen open.
         */
        public final void showLoadFailure() {
            ProgressBar progressBar = findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            ToastUtils.showApp(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            finish();
        }

        /**
         * Runs on the UI thread. Only the month1 and year1 cards are made visible here; month3 and
         * month6 keep the visibility set in the layout, even when their text is filled below.
         */
        public final void bindProducts(List<? extends BillingProduct> products) {
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            findViewById(R.id.month1).setVisibility(View.VISIBLE);
            findViewById(R.id.year1).setVisibility(View.VISIBLE);

            Iterator<? extends BillingProduct> iterator = products.iterator();

            View month1 = findViewById(R.id.month1);
            View month3 = findViewById(R.id.month3);
            View month6 = findViewById(R.id.month6);
            View year1 = findViewById(R.id.year1);

            // This product is looked up before the loop so every card's second text argument can
            // use its price, whatever order the list arrives in.
            final BillingProduct yearPro = products.stream().filter(p -> p.getProductId().equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))).findFirst().orElse(null);

            while (iterator.hasNext()) {
                BillingProduct product = iterator.next();
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                product.toString();
                // Joins the price and the offer token with a space; for example, a price of 9.99
                // and a token T give "9.99 T". This is the same text placed in every card's price
                // view.
                String desc = (product.getPrice() + " ") + product.getOfferToken();

                // Only subscription products get a card; other product kinds are skipped.
                if (product instanceof BillingProduct.SubscriptionProduct) {
                    View vi = null;
                    String productId = product.getProductId();
                    // Each branch picks the card for one product id and sets its period label, its
                    // price text, and its per-period info text from a string resource.
                    if (productId.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        vi = month1;

                        TextView per = vi.findViewById(R.id.perTV);
                        per.setText(R.string.month1);

                        TextView price = vi.findViewById(R.id.price);
                        price.setText(desc);

                        TextView perInfo = vi.findViewById(R.id.perInfoTV);
                        perInfo.setText(getString(R.string.premium_month_text, String.valueOf(product.getPrice()) + " " + product.getOfferToken()));
                    } else if (productId.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        vi = month3;

                        TextView per = vi.findViewById(R.id.perTV);
                        per.setText(R.string.month3);

                        TextView price = vi.findViewById(R.id.price);
                        price.setText(desc);

                        TextView perInfo = vi.findViewById(R.id.perInfoTV);
                        // The first argument is the price per month, for example 9.0 / 3.0 = 3.0,
                        // before Decimal.toFixedString(1) formats it. The second is yearPro's
                        // price times three minus this product's price, for example 2.0 * 3.0 -
                        // 5.0 = 1.0. Each number gets the offer token appended.
                        perInfo.setText(getString(R.string.premium_month_text_saved, Decimal.fromDouble(product.getPrice() / 3.0).toFixedString(1) + " " + product.getOfferToken(), Decimal.fromDouble(yearPro.getPrice() * 3.0 - product.getPrice()).toFixedString(1) + " " + product.getOfferToken()));
                    } else if (productId.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        vi = month6;

                        TextView per = vi.findViewById(R.id.perTV);
                        per.setText(R.string.month6);

                        TextView price = vi.findViewById(R.id.price);
                        price.setText(desc);


                        TextView perInfo = vi.findViewById(R.id.perInfoTV);
                        // Same shape as the three-month card, but with 6 as both divisor and
                        // multiplier.
                        perInfo.setText(getString(R.string.premium_month_text_saved, Decimal.fromDouble(product.getPrice() / 6.0).toFixedString(1) + " " + product.getOfferToken(), Decimal.fromDouble(yearPro.getPrice() * 6.0 - product.getPrice()).toFixedString(1) + " " + product.getOfferToken()));
                    } else if (productId.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        vi = year1;

                        TextView per = vi.findViewById(R.id.perTV);
                        per.setText(R.string.year1);

                        TextView price = vi.findViewById(R.id.price);
                        price.setText(desc);

                        TextView perInfo = vi.findViewById(R.id.perInfoTV);
                        // Same shape again, with 12 as both divisor and multiplier.
                        perInfo.setText(getString(R.string.premium_month_text_saved, Decimal.fromDouble(product.getPrice() / 12.0).toFixedString(1) + " " + product.getOfferToken(), Decimal.fromDouble(yearPro.getPrice() * 12.0 - product.getPrice()).toFixedString(1) + " " + product.getOfferToken()));
                    }

                    View purchase = vi;
                    // The listener captures this iteration's product, so tapping a card selects
                    // exactly the product that filled it. The highlighting then goes by that
                    // product's id, marking one card and clearing the other three.
                    purchase.setOnClickListener(v -> {
                        selectedProduct = product;
                        String selectedId = selectedProduct.getProductId();
                        if (selectedId.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                            markSelected(month1);
                            markUnselected(month3);
                            markUnselected(month6);
                            markUnselected(year1);
                        } else if (selectedId.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                            markUnselected(month1);
                            markSelected(month3);
                            markUnselected(month6);
                            markUnselected(year1);
                        } else if (selectedId.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                            markUnselected(month1);
                            markUnselected(month3);
                            markSelected(month6);
                            markUnselected(year1);
                        } else if (selectedId.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                            markUnselected(month1);
                            markUnselected(month3);
                            markUnselected(month6);
                            markSelected(year1);
                        }
                    });

                    // Preselect the yearly plan
                    year1.performClick();
                }

            }


            // The continue button becomes fully opaque and gets its click handler only after
            // products are bound. Before that, the layout's own alpha applies and this code
            // attaches no listener.
            findViewById(R.id.continueBtn).setAlpha(1f);
            findViewById(R.id.continueBtn).setOnClickListener(v -> purchaseSelected());
        }
    }

    /**
     * Closes the paywall when a local broadcast arrives that matches the filter registered in
     * onCreate.
     */
    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * A new callback is created for each query, so selectedProduct starts as null every time
     * products load.
     */
    public final void loadProducts() {
        BillingManager.getInstance().queryProductDetails(new SubscriptionCallback());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        findViewById(R.id.close).setOnClickListener(v -> finish());

        loadProducts();
        // The filter's action is a decoded string. onDestroy unregisters this same receiver
        // instance.
        LocalBroadcastManager.getInstance(this).
                registerReceiver(closeReceiver, new IntentFilter(StringDecryptor.decrypt(new byte[]{}, new byte[]{})));

        AppCompatTextView clean = findViewById(R.id.autoClean);
        clean.setText(R.string.pro_features);
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so LocalBroadcastManager no longer holds this
        // receiver after the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
