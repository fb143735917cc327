package multispace.multiapp.clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import multispace.multiapp.clone.activity.AboutActivity;

/** The about screen, which no job test opens (the other screens have their own tests). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void aboutShowsTheVersionAndTheUpdateWhenOpenedForIt() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.Companion.startWithUpdate(from);
        Intent withUpdate = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(View.VISIBLE,
                ScreenDriver.start(AboutActivity.class, withUpdate).findViewById(R.id.update_container).getVisibility());
        AboutActivity plain = ScreenDriver.start(AboutActivity.class, new Intent());
        assertTrue(ScreenDriver.texts(plain.getWindow().getDecorView()).contains("Multi Space 3.6.0"));
    }
}
