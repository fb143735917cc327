package app.startup;

import multispace.multiapp.clone.app.App;

import app.ads.AdsInitializer;

import app.billing.BillingManager;

public class AppInitializer {

    public static boolean initialized;

    public static void init() {
        if (initialized) return;
        initialized = true;

        BillingManager.getInstance().tryConnect();

        // Ads are only set up for users without a purchase
        if (!BillingManager.getInstance().isPremium()) {
            AdsInitializer.INSTANCE.initialize(App.getAppContext());
        }
    }

}
