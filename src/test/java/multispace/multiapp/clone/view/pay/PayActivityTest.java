package multispace.multiapp.clone.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.ProductDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.billing.BillingManager;
import app.prefs.PrefsManager;
import multispace.multiapp.clone.R;
import multispace.multiapp.clone.ScreenDriver;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Before
    public void billingConnected() {
        PrefsManager.instance = null;
        BillingManager.instance = null;
        PlayStore.clear();
        BillingManager.getInstance().tryConnect();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withNothingOfferedThePaywallSaysSoAndClosesUnpaid() {
        PayActivity pay = ScreenDriver.start(PayActivity.class, new Intent());

        assertTrue(pay.isFinishing());
        assertEquals(View.GONE, pay.findViewById(R.id.progressBar).getVisibility());
        // The message is a hidden string.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertFalse(BillingManager.getInstance().isPremium());
    }

    @Test
    public void aPlanOfferedUnderTheHiddenIdHasNoCard() {
        // Only the hidden plan ids ("") of the hidden type ("") are asked for, so that is what the store offers.
        PlayStore.offer(new ProductDetails("", "", List.of(new ProductDetails.SubscriptionOfferDetails("offer",
                List.of(new ProductDetails.PricingPhase(29_990_000L, "EUR"))))));

        // The card is picked by a switch on the id's hash against the plan ids: "" is none of them, the card is
        // null and setting its click listener throws when the plans arrive.
        assertThrows(NullPointerException.class, () -> ScreenDriver.start(PayActivity.class, new Intent()));
        assertFalse(BillingManager.getInstance().isPremium());
    }

    @Test
    public void thePremiumBroadcastClosesIt() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).create().get();

        // Before the plans' answer arrives, billing reports the purchase (its action is hidden too: "" on both sides).
        LocalBroadcastManager.getInstance(pay).sendBroadcastSync(new Intent(BillingManager.ACTION_PREMIUM_CHANGED));

        assertTrue(pay.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
