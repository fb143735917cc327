package multispace.multiapp.clone.view.pro;

import static app.installer.CloneTestKit.apk;
import static app.installer.CloneTestKit.hostApp;
import static app.installer.CloneTestKit.info;
import static app.installer.CloneTestKit.packages;
import static app.installer.CloneTestKit.pickedApkCopy;
import static java.util.Arrays.asList;
import static java.util.Collections.singleton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.live.assist.view.list.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.info.CloneManager;
import app.runtime.HiddenAppStore;
import multispace.multiapp.clone.R;
import multispace.multiapp.clone.ScreenDriver;
import multispace.multiapp.clone.view.pro.xp.XpActivity;
import multispace.multiapp.clone.view.pro.xpsetting.XpSettingActivity;

@RunWith(RobolectricTestRunner.class)
public class XpActivityTest {
    private static final String MODULE = "com.example.module";

    /** Runs the main thread until the screens' background work has handed back what {@code done} waits for. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Long-presses the row, picks the item at {@code position} of xp_menu and confirms its dialog. */
    private static void menuAction(View row, int position) {
        row.performLongClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    }

    @Test
    public void installsAModuleFromAPickedApkThenLaunchesCleansAndUninstallsIt() throws Exception {
        File file = apk("module.apk", true);
        hostApp(MODULE, 7, file.getPath());
        PackageInfo module = info(MODULE, 7, null);
        module.versionName = "1.7";
        module.applicationInfo.metaData = new Bundle();
        module.applicationInfo.metaData.putString("", "Hides ads");
        packages().setPackageArchiveInfo(pickedApkCopy(), module);

        XpActivity xp = ScreenDriver.start(XpActivity.class, new Intent());
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(warning.isShowing());

        xp.findViewById(R.id.fab).performClick();
        IntentForResult pick = shadowOf(xp).getNextStartedActivityForResult();
        ListActivity list = ScreenDriver.start(ListActivity.class, pick.intent);
        shadowOf(list).clickMenuItem(R.id.list_choose);
        IntentForResult content = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, content.intent.getAction());
        shadowOf(list).receiveResult(content.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(list.isFinishing());
        shadowOf(xp).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        RecyclerView rows = xp.findViewById(R.id.recyclerView);
        await(() -> rows.getChildCount() == 1);
        assertEquals(xp.getString(R.string.install_success), ShadowToast.getTextOfLatestToast());
        View row = rows.getChildAt(0);
        assertEquals(asList(MODULE, xp.getString(R.string.disable), xp.getString(R.string.module_setting)),
                ScreenDriver.texts(row));

        row.performClick();
        assertEquals(new ComponentName(MODULE, MODULE + ".Main"), shadowOf(xp).getNextStartedActivity().getComponent());
        row.findViewById(R.id.enable_btc).performClick();
        Intent scope = shadowOf(xp).getNextStartedActivity();
        assertEquals(XpSettingActivity.class.getName(), scope.getComponent().getClassName());
        assertEquals(MODULE, scope.getStringExtra(""));

        menuAction(row, 1);
        await(() -> xp.getString(R.string.clear_success).equals(ShadowToast.getTextOfLatestToast()));
        menuAction(row, 2);
        await(() -> xp.getString(R.string.remove_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CloneManager.getInstance().getCloneList().isEmpty());
        assertTrue(HiddenAppStore.getInstalledPackages(0, 0).isEmpty());
    }

    @Test
    public void theScopeShowsTheModulesAppsCheckedAndApplyKeepsTheChange() throws Exception {
        for (String app : asList("app.one", "app.two")) {
            hostApp(app, 1, apk(app + ".apk", false).getPath());
            HiddenAppStore.installPackage(app, 0, true);
        }
        CloneManager.getInstance().saveSelection(MODULE, singleton("app.two"));

        XpSettingActivity screen = ScreenDriver.start(XpSettingActivity.class, new Intent().putExtra("", MODULE));
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        await(() -> rows.getChildCount() == 2);
        assertEquals(asList("app.two", "app.two", "app.one", "app.one"), ScreenDriver.texts(rows));
        CheckBox two = rows.getChildAt(0).findViewById(R.id.enable);
        assertTrue(two.isChecked());

        rows.getChildAt(1).performClick();
        two.performClick();
        screen.findViewById(R.id.btn_apply).performClick();
        assertEquals(singleton("app.one"), CloneManager.getInstance().getClonePackages(MODULE));
    }

    @Test
    public void theOtherVersionsScopeTicksTheTappedRowOfAScrolledList() throws Exception {
        for (int i = 0; i < 30; i++) {
            hostApp("app.n" + i, 1, apk("n" + i + ".apk", false).getPath());
            HiddenAppStore.installPackage("app.n" + i, 0, true);
        }
        Activity screen = ScreenDriver.start(com.live.assist.view.pro.xpsetting.XpSettingActivity.class,
                new Intent().putExtra("", MODULE));
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        await(() -> rows.getChildCount() > 0);
        rows.scrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idle();

        View last = rows.findViewHolderForAdapterPosition(29).itemView;
        last.performClick();
        assertTrue(((CheckBox) last.findViewById(R.id.enable)).isChecked());
    }
}
