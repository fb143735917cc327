package multispace.multiapp.clone.view.main;

import static app.installer.CloneTestKit.apk;
import static app.installer.CloneTestKit.context;
import static app.installer.CloneTestKit.hostApp;
import static app.installer.CloneTestKit.info;
import static app.installer.CloneTestKit.packages;
import static app.installer.CloneTestKit.pickedApkCopy;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.live.assist.view.list.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.dialog.RateDialogFragment;
import app.model2.AppInfo;
import app.runtime.HiddenAppStore;
import app.startup.StartupPrefs;
import cbfg.rvadapter.RVAdapter;
import multispace.multiapp.clone.R;
import multispace.multiapp.clone.ScreenDriver;
import multispace.multiapp.clone.activity.AboutActivity;
import multispace.multiapp.clone.type.SettingActivity;
import multispace.multiapp.clone.util.ShortcutCreator;
import multispace.multiapp.clone.view.pay.PayActivity;
import multispace.multiapp.clone.view.pro.ProActivity;

/** Jobs 2 to 5 of the main screen, from the screen to their results. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;
    private ViewPager2 pager;

    /** Lets the main thread and the models' background work run, frames included. */
    private static void run() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Opens the main screen. Its onCreate ends the process (its flag shares the hidden key "" with the daily
     * dialog's timestamp); the screen is built by then, and the test goes on with it past the caught exit.
     */
    private void open() {
        main = ScreenDriver.start(MainActivity.class, new Intent());
        assertNotNull(ScreenDriver.quit);
        ScreenDriver.controller.start().postCreate(null).resume().visible();
        run();
        pager = main.findViewById(R.id.viewPager);
    }

    private Toolbar toolbar() {
        return main.findViewById(R.id.toolbar);
    }

    private RecyclerView grid(int page) {
        return main.getPages().get(page).requireView().findViewById(R.id.recyclerView);
    }

    /** Swipes the pager to the page. */
    private void page(int page) {
        pager.beginFakeDrag();
        pager.fakeDragBy((pager.getCurrentItem() - page) * (float) pager.getWidth());
        pager.endFakeDrag();
        run();
    }

    private static void press(Dialog dialog) {
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        run();
    }

    private static List<String> texts(Dialog dialog) {
        return ScreenDriver.texts(dialog.getWindow().getDecorView());
    }

    private Intent next() {
        return shadowOf(main.getApplication()).getNextStartedActivity();
    }

    /** Taps the add button and opens the list that it starts for a result. */
    private ListActivity addFromList() {
        main.findViewById(R.id.fab).performClick();
        run();
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ListActivity list = ScreenDriver.start(ListActivity.class, request.intent);
        run();
        return list;
    }

    // The indicator holds its dots in one row.
    private int dots() {
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.dots_indicator)).getChildAt(0)).getChildCount();
    }

    /** The list's result goes back to the main screen. */
    private void handBack(ListActivity list) {
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, ListActivity.class), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        run();
    }

    @Test
    public void pagesDotsAndTheRemarkAsSubtitle() throws Exception {
        hostApp("com.example.notes", 1, "/data/app/notes/base.apk");
        HiddenAppStore.installPackage("com.example.notes", 0, true);
        HiddenAppStore.installPackage("com.example.notes", 1, true);
        open();
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(3, dots());
        // The remark's default is a hidden prefix ("") and the page number.
        assertEquals("1", toolbar().getSubtitle().toString());

        page(1);
        assertEquals("2", toolbar().getSubtitle().toString());
        assertEquals(asList("com.example.notes"), ScreenDriver.texts(grid(1)));
        toolbar().getChildAt(1).performClick();
        run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField((MaterialDialog) dialog).setText("Work");
        press(dialog);
        assertEquals("Work", toolbar().getSubtitle().toString());

        page(0);
        assertEquals("1", toolbar().getSubtitle().toString());
        page(1);
        assertEquals("Work", toolbar().getSubtitle().toString());
    }

    @Test
    public void addsAHostAppPickedInTheListToThePage() throws Exception {
        hostApp("com.example.notes", 1, "/data/app/notes/base.apk");
        hostApp("com.example.chat", 1, "/data/app/chat/base.apk");
        open();
        assertEquals(1, pager.getAdapter().getItemCount());

        ListActivity list = addFromList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(asList("com.example.chat", "com.example.chat", "com.example.notes", "com.example.notes"), ScreenDriver.texts(rows));
        rows.getChildAt(0).performClick();
        handBack(list);

        assertEquals(context().getString(R.string.install_success), ShadowToast.getTextOfLatestToast());
        assertFalse(main.getLoadingDialog().isAdded());
        assertEquals(asList("com.example.chat"), HiddenAppStore.listPackages(0, 0));
        assertEquals(asList("com.example.chat"), ScreenDriver.texts(grid(0)));
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(2, dots());
        // The page's remark, its package record and its app order share one key (hidden prefix "" + page).
        page(1);
        page(0);
        assertEquals("com.example.chat", toolbar().getSubtitle().toString());
    }

    @Test
    public void addsAnApkFileChosenFromTheList() throws Exception {
        hostApp("com.example.notes", 1, "/data/app/notes/base.apk");
        hostApp("com.example.chat", 1, "/data/app/chat/base.apk");
        File file = apk("reader.apk", false);
        packages().setPackageArchiveInfo(pickedApkCopy(), info("com.example.reader", 3, null));
        open();

        ListActivity list = addFromList();
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.list_choose, 0);
        IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        handBack(list);

        assertEquals(asList("com.example.reader"), ScreenDriver.texts(grid(0)));
    }

    @Test
    public void addButtonChecksAndWhereThePickLands() throws Exception {
        hostApp("com.example.notes", 1, "/data/app/notes/base.apk");
        HiddenAppStore.installPackage("com.example.notes", 0, true);
        HiddenAppStore.installPackage("com.example.notes", 1, true);
        open();
        // One launchable app on the host: the app can't see the others.
        main.findViewById(R.id.fab).performClick();
        run();
        assertEquals(context().getString(R.string.no_permission), texts(ShadowDialog.getLatestDialog()).get(0));
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        hostApp("com.example.chat", 1, "/data/app/chat/base.apk");
        page(2);
        main.findViewById(R.id.fab).performClick();
        run();
        assertEquals(PayActivity.class.getName(), next().getComponent().getClassName());

        // The page goes to the list and the pick comes back under one hidden key (""): the pick overwrites
        // the page, which then reads as 0.
        page(1);
        ListActivity list = addFromList();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        handBack(list);
        assertEquals(asList("com.example.chat", "com.example.notes"), HiddenAppStore.listPackages(0, 0));
        assertEquals(asList("com.example.notes"), HiddenAppStore.listPackages(0, 1));
    }

    private void itemMenu(RecyclerView grid, int item, int entry) {
        grid.getChildAt(item).performLongClick();
        run();
        ((ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, entry, 0);
        run();
        press(ShadowDialog.getLatestDialog());
    }

    private static void touch(RecyclerView grid, int action, float x) {
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void launchesReordersStopsClearsAndRemovesAClone() throws Exception {
        hostApp("com.example.notes", 1, "/data/app/notes/base.apk");
        hostApp("com.example.chat", 1, "/data/app/chat/base.apk");
        HiddenAppStore.installPackage("com.example.notes", 0, true);
        HiddenAppStore.installPackage("com.example.chat", 0, true);
        open();
        RecyclerView grid = grid(0);
        assertEquals(asList("com.example.chat", "com.example.notes"), ScreenDriver.texts(grid));

        grid.getChildAt(0).performClick();
        run();
        assertEquals("com.example.chat.Main", next().getComponent().getClassName());

        // Long press on the first, drag it past the second, let go.
        float width = grid.getChildAt(0).getWidth();
        touch(grid, MotionEvent.ACTION_DOWN, 10);
        touch(grid, MotionEvent.ACTION_MOVE, 20);
        touch(grid, MotionEvent.ACTION_MOVE, width * 1.5f);
        touch(grid, MotionEvent.ACTION_UP, width * 1.5f);
        run();
        assertEquals(asList("com.example.notes", "com.example.chat"), ScreenDriver.texts(grid));
        // Saved with the hidden separator "" (AppListManager can't split it back).
        assertEquals("com.example.notescom.example.chat", StartupPrefs.get().getString("0", null));

        itemMenu(grid, 0, 0);
        assertEquals(context().getString(R.string.is_stop, "com.example.notes"), ShadowToast.getTextOfLatestToast());

        File note = new File(HiddenAppStore.getPackageInfo("com.example.notes", 0, 0).applicationInfo.dataDir, "note.txt");
        assertTrue(note.createNewFile());
        itemMenu(grid, 0, 1);
        assertFalse(note.exists());
        assertEquals(context().getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());
        // The page reloads in the engine's order: the saved order isn't read back.
        assertEquals(asList("com.example.chat", "com.example.notes"), ScreenDriver.texts(grid));

        itemMenu(grid, 1, 2);
        assertEquals(context().getString(R.string.uninstall_success), ShadowToast.getTextOfLatestToast());
        assertEquals(asList("com.example.chat"), HiddenAppStore.listPackages(0, 0));
        assertEquals(asList("com.example.chat"), ScreenDriver.texts(grid));
        // The space's last app gone, its page is the empty one and the page after it goes.
        itemMenu(grid, 0, 2);
        assertEquals(1, pager.getAdapter().getItemCount());
        assertEquals(asList(), ScreenDriver.texts(grid));
    }

    @Test
    public void pinsAShortcutThatTheShortcutScreenReceives() throws Exception {
        hostApp("com.example.chat", 1, "/data/app/chat/base.apk");
        HiddenAppStore.installPackage("com.example.chat", 0, true);
        open();
        @SuppressWarnings("unchecked")
        AppInfo chat = ((RVAdapter<AppInfo>) grid(0).getAdapter()).getItems().get(0);
        // Nothing in this version calls ShortcutCreator (its page menu has no shortcut entry): called here with the page's item.
        ShortcutCreator.INSTANCE.createShortcut(main, 0, chat);
        run();
        press(ShadowDialog.getLatestDialog());

        ShortcutInfo pinned = main.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("com.example.chat0", pinned.getShortLabel().toString());
        Activity shortcut = ScreenDriver.start(ShortcutActivity.class, pinned.getIntent());
        run();
        assertTrue(shortcut.isFinishing());
        // Package and space go under one hidden key (""): the space overwrites the package, so nothing opens.
        assertNull(next());
    }

    private Dialog select(int item) {
        toolbar().getMenu().performIdentifierAction(item, 0);
        run();
        return ShadowDialog.getLatestDialog();
    }

    private String started(int item) {
        select(item);
        return next().getComponent().getClassName();
    }

    @Test
    public void mainMenu() {
        open();
        assertEquals(ProActivity.class.getName(), started(R.id.main_setting));
        assertEquals(SettingActivity.class.getName(), started(R.id.vc_setting));
        assertEquals(PayActivity.class.getName(), started(R.id.remove_ads));
        assertEquals(AboutActivity.class.getName(), started(R.id.about));
        select(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        select(R.id.rate_us);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("") instanceof RateDialogFragment);

        assertEquals(asList(context().getString(R.string.vc_tips), context().getString(R.string.vc_dialog_github_start),
                context().getString(R.string.vc_cancle), context().getString(R.string.vc_goto_str)), texts(select(R.id.vc_github)));
        // Titles, messages and most buttons of these dialogs are hidden strings (""), which don't show.
        assertEquals(asList(context().getString(R.string.vc_cancle)), texts(select(R.id.contact_us)));
        assertEquals(asList(context().getString(R.string.vc_cancle)), texts(select(R.id.switch_version)));
        assertEquals("", toolbar().getMenu().findItem(R.id.switch_version).getTitle().toString());
        assertEquals(asList(), texts(select(R.id.qa)));
        // Import Google services: the three packages' names are hidden too; only the page number shows.
        assertEquals(asList("\n\n\n\n\n\n1"), texts(select(R.id.import_google)));

        // Kill all: the clone marker is "", which every process name holds, so each other process of the app goes.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(main.getPackageName() + ":p0", 4242, null);
        other.uid = main.getApplicationInfo().uid;
        shadowOf(main.getSystemService(ActivityManager.class)).setProcesses(asList(other));
        select(R.id.kill_all);
        assertTrue(ShadowProcess.wasKilled(4242));
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }
}
