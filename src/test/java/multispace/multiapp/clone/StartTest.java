package multispace.multiapp.clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.runtime.HiddenAppStore;
import multispace.multiapp.clone.view.main.MainActivity;
import multispace.multiapp.clone.view.main.WelcomeActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchAsksForAgreementThenOpensTheMainScreenWithItsPages() {
        ScreenDriver driver = ScreenDriver.launch();
        assertTrue(driver.activity instanceof WelcomeActivity);
        Dialog dialog = driver.dialog();
        assertNotNull("agreement dialog", dialog);

        dialog.findViewById(R.id.dialog_btn_agree).performClick();
        driver.settle();

        assertTrue(driver.activity instanceof MainActivity);
        ViewPager2 pager = driver.activity.findViewById(R.id.viewPager);
        assertEquals(HiddenAppStore.getPageIds().size() + 1, pager.getAdapter().getItemCount());
    }
}
