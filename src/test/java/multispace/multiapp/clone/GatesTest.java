package multispace.multiapp.clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.live.assist.view.apps.AppListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import app.ads.RewardedInterstitialAdManager;
import app.billing.BillingManager;
import app.prefs.PrefsManager;
import app.runtime.HiddenAppStore;
import multispace.multiapp.clone.camera.CameraSupport;
import multispace.multiapp.clone.view.main.MainActivity;

/** The ad gates on the main screen's page change and before a clone starts; the switch-version toggle. */
@RunWith(RobolectricTestRunner.class)
public class GatesTest {
    private static final String NOTES = "com.example.notes";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void oneCloneInSpaceZero() {
        PrefsManager.instance = null;
        BillingManager.instance = null;
        AppOpenAdManager.instance = null;
        InterstitialAdManager.instance = null;
        RewardedInterstitialAdManager.instance = null;
        PackageInfo info = new PackageInfo();
        info.packageName = NOTES;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = NOTES;
        info.applicationInfo.sourceDir = "/data/app/notes.apk";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(NOTES, NOTES + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        HiddenAppStore.installPackage(NOTES, 0, false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    private static boolean anAdWasAskedFor() {
        return InterstitialAdManager.getInstance().isLoading || RewardedInterstitialAdManager.getInstance().isLoading
                || AppOpenAdManager.getInstance().isLoading;
    }

    // Every gate keeps its last-shown time under its hidden key: "".
    private static void adShownSecondsAgo(long seconds) {
        PrefsManager.getInstance().putLong("", System.currentTimeMillis() - seconds * 1000L);
    }

    private static void premium() {
        BillingManager.getInstance().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.ITEM_ALREADY_OWNED).build(), null);
        idle();
    }

    @Test
    public void aPageChangeAsksForAnAdPastTheCooldownAndNeverForPremium() {
        // The main screen ends the process in onCreate (hidden keys); its pages are built by then.
        MainActivity main = ScreenDriver.start(MainActivity.class, new Intent());
        idle();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getItemCount());

        adShownSecondsAgo(100);
        pager.setCurrentItem(1, false);
        assertFalse(anAdWasAskedFor());

        adShownSecondsAgo(121);
        pager.setCurrentItem(0, false);
        assertTrue(AppOpenAdManager.getInstance().isLoading);
        assertTrue(InterstitialAdManager.getInstance().isLoading);
        idle(); // no ad loads on the stand-in

        premium();
        pager.setCurrentItem(1, false);
        assertFalse(anAdWasAskedFor());
    }

    @Test
    public void aCloneStartsAfterTheAdGateAndPremiumSkipsIt() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppListFragment page = AppListFragment.Companion.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView grid = page.requireView().findViewById(R.id.recyclerView);
        await(() -> grid.getChildCount() > 0);

        adShownSecondsAgo(61);
        grid.getChildAt(0).performClick();
        assertTrue(AppOpenAdManager.getInstance().isLoading);
        // No ad shows, so the clone starts at once.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(NOTES, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        premium();
        grid.getChildAt(0).performClick();
        assertFalse(anAdWasAskedFor());
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(NOTES, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    private static void toggle(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.switch_version);
        Button ok = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        // Its label is a hidden string, so the dialog doesn't show the button; its handler runs here all the same.
        assertEquals(View.GONE, ok.getVisibility());
        ok.performClick();
        idle();
    }

    @Test
    public void switchVersionTogglesTheCameraFlag() {
        MainActivity main = ScreenDriver.start(MainActivity.class, new Intent());
        // The flag's key is hidden: "", where the start just kept a time, so it reads its default, on.
        assertTrue(CameraSupport.readFlag());

        toggle(main);
        assertFalse(CameraSupport.readFlag());

        toggle(main);
        assertTrue(CameraSupport.readFlag());
        // "" is the premium flag's key too.
        assertTrue(BillingManager.getInstance().isPremium());
    }
}
