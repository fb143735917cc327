package app.startup;

import multispace.multiapp.clone.app.App;

import ads.AdsInitializer;

import billing.BillingManager;

public class AppInitializer {

    public static boolean initialized;

    public static void init() {
        if (initialized) return;
        initialized = true;

        BillingManager.getInstance().startConnection();

        // Ads are only set up for users without a purchase
        if (!BillingManager.getInstance().isPurchased()) {
            AdsInitializer.INSTANCE.initialize(App.getAppContext());
        }
    }

}
