package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.willy.ratingbar.BaseRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import multispace.multiapp.clone.R;

@RunWith(RobolectricTestRunner.class)
public class RateDialogFragmentTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private RateDialogFragment rate(int stars) {
        RateDialogFragment.showRateDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        RateDialogFragment dialog = (RateDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View view = dialog.requireView();
        View rateButton = view.findViewById(R.id.btn_rate);
        assertFalse("no rating yet", rateButton.isEnabled());
        ((BaseRatingBar) view.findViewById(R.id.rating_bar)).setRating(stars);
        assertTrue(rateButton.isEnabled());
        rateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void fourStarsOpenTheStorePage() {
        RateDialogFragment dialog = rate(4);

        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store's action, address prefix and package are hidden strings: "" each.
        assertEquals(Uri.parse(activity.getPackageName()), store.getData());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void threeStarsOnlyThankAndClose() {
        RateDialogFragment dialog = rate(3);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isAdded());
    }
}
