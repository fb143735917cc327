/*
 * Shows a swipeable set of app-list pages, one per stored page id plus one trailing page, with a
 * floating button that opens an app picker and a toolbar subtitle holding an editable remark for
 * each page. onCreate builds the pager and binds the button and subtitle clicks, then runs access,
 * version and stored-flag checks, and ends the process when the flag is unset. Selecting a page
 * updates currentPage, reloads its remark and brings the button back. The picker reports back
 * through activityResultLauncher to onImportResult, which passes the chosen package to the page at
 * the returned index.
 */
package multispace.multiapp.clone.view.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.billing.BillingManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import app.config.StringFogHelper
import androidx.activity.result.contract.ActivityResultContracts
import dialog.AppDialogs as PrivacyDialogs
import app.dialog.RateDialogFragment
import app.flags.FeatureFlags
import layout.ActivityMainBinding
import multispace.multiapp.clone.R
import multispace.multiapp.clone.activity.AboutActivity
import multispace.multiapp.clone.app.App
import multispace.multiapp.clone.camera.CameraSupport
import multispace.multiapp.clone.type.SettingActivity
import multispace.multiapp.clone.util.AccessGate
import multispace.multiapp.clone.util.LauncherAppQuery
import multispace.multiapp.clone.util.PackageUtils
import multispace.multiapp.clone.util.PeerDiscovery
import multispace.multiapp.clone.util.RegionRestrictionChecker
import multispace.multiapp.clone.util.ScreenUtils
import multispace.multiapp.clone.util.ToastUtils
import com.live.assist.view.apps.AppListFragment
import multispace.multiapp.clone.view.base.LoadingActivity
import com.live.assist.view.list.ListActivity
import multispace.multiapp.clone.view.pay.PayActivity
import multispace.multiapp.clone.view.pro.ProActivity
import app.prefs.PrefsManager
import app.runtime.HiddenAppStore
import app.startup.StartupPrefs
import update.UpdateManager
import kotlin.system.exitProcess

class MainActivity : LoadingActivity() {

    // Inflates the binding through its static factory method
    private val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only in setupViewPager, so refreshPages must not run before onCreate has built the
     * pager.
     */
    private lateinit var pageAdapter: MainPagerAdapter

    /**
     * Fragments in pager order: one per stored page id, plus one trailing page whose index equals
     * the id count.
     */
    val pages = mutableListOf<AppListFragment>()
    private lateinit var hostActivity: AppCompatActivity
    /**
     * Holds the selected fragment's own position value, not the pager index. It is the suffix of
     * the remark key and the index used by loadCurrentPage.
     */
    private var currentPage = 0

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onImportResult(it)
    }

    fun bindFabClick() {
        binding.fab.setOnClickListener {
            onFabClick(it)
        }
    }

    fun isFabVisible(): Boolean {
        // Reports false while an animation is in progress, because alpha stays below 1 until the
        // show animation ends.
        return binding.fab.visibility == View.VISIBLE && binding.fab.alpha == 1.0f
    }

    /**
     * Keeps exactly one page beyond the stored ids, changing by at most one page per call. With 2
     * ids and 2 pages it appends page 2, giving 3. With 2 ids and 4 pages it drops the last, also
     * giving 3. A surplus of two or more pages needs several calls.
     */
    fun refreshPages() {
        val size = HiddenAppStore.getPageIds().size
        if (pages.size == size) {
            pages.add(AppListFragment.newInstance(pages.size))
        } else if (pages.size > size + 1) {
            pages.removeLast()
        }
        pageAdapter.notifyDataSetChanged()
    }

    fun loadCurrentPage() {
        // Throws if currentPage is not a valid index into pages.
        pages[currentPage].refreshInstalledApps()
    }

    fun animateFab(visible: Boolean) {
        // Hiding slides the button 120dp down while fading it, and showing returns it to offset 0;
        // each move takes 200 ms.
        val fabHidden = ScreenUtils.dpToPx(120f, App.getContext())
        val animator = if (visible) {
            binding.fab.animate().translationY(0f).alpha(1f)
        } else {
            binding.fab.animate().translationY(fabHidden).alpha(0f)
        }
        animator.setDuration(200).start()
    }

    /**
     * The preference key ends with the page id, but the fallback text ends with page + 1, so page
     * 0 is labelled 1. A stored empty string also falls back to that 1-based label.
     */
    fun loadRemark(page: Int) {
        val sp = StartupPrefs.get()
        val key = StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()) + page
        val default = StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()) + (page + 1)
        var subtitle = sp.getString(key, default)
        if (subtitle.isNullOrEmpty()) {
            subtitle = "${StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())}${page + 1}"
        }
        binding.toolbarLayout.toolbar.subtitle = subtitle
    }

    fun setupToolbar() {
        loadRemark(0)
        // Depends on the toolbar's child at index 1 being the view that opens the remark editor; a
        // different child order binds the click elsewhere, or throws if there is no second child.
        binding.toolbarLayout.toolbar.getChildAt(1).setOnClickListener {
            onRemarkClick(it)
        }
    }

    fun setupViewPager() {
        // Each stored id becomes a fragment's position, and the trailing fragment gets the id
        // count, which matches the index refreshPages would append next.
        val hiddenPageIds = HiddenAppStore.getPageIds()
        hiddenPageIds.forEach { pages.add(AppListFragment.newInstance(it)) }
        // Starts on the first stored id, or 0 when none is stored.
        currentPage = hiddenPageIds.firstOrNull() ?: 0
        pages.add(AppListFragment.newInstance(hiddenPageIds.size))
        pageAdapter = MainPagerAdapter(this)
        pageAdapter.setItems(pages)
        binding.viewPager.adapter = pageAdapter
        binding.dotsIndicator.setViewPager2(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Turns the pager index into the fragment's own position, so the remark keys
                // follow page ids.
                currentPage = pages[position].position
                loadRemark(currentPage)
                animateFab(true)

                // Access is checked again on every page switch, and this uses hostActivity, which
                // onCreate assigns only after the pager has been set up.
                AccessGate.checkAccessQuick(hostActivity)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // This two-argument setupToolbar is a different overload from the no-argument one called
        // below, which loads the remark and binds its click.
        setupToolbar(binding.toolbarLayout.toolbar, R.string.app_name)
        setupViewPager()
        bindFabClick()
        setupToolbar()

        // Must be assigned before any menu, dialog or page-change callback reads it, because it is
        // lateinit.
        hostActivity = this
        AccessGate.checkAccessDelayed(this)

        // Exactly one of these runs: the update screen when the installed version is below the
        // minimum, otherwise the daily dialog.
        if (UpdateManager.getInstance().isBelowMinVersion()) {
            AboutActivity.startWithUpdate(hostActivity)
        } else {
            PrivacyDialogs.showDailyDialog(hostActivity)
        }

        // Quit the app when the stored flag is not set
        val appKey = StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
        // A missing key reads as false, so an empty preferences store also ends the process here.
        if (!PrefsManager.getInstance().getBoolean(appKey, false)) {
            finish()
            exitProcess(0)
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Returns true for every item, including unknown ids, so the event is never passed on to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.main_setting -> {
                ProActivity.start(this)
            }
            R.id.vc_setting -> {
                SettingActivity.start(hostActivity)
            }
            R.id.import_google -> {
                // Agree and later both reload the current page's installed apps; disagree leaves
                // the page unchanged.
                PrivacyDialogs.showVersionDialog(hostActivity, object : PrivacyDialogs.Callback {
                    override fun onAgree() {
                        loadCurrentPage()
                    }

                    override fun onDisagree() {
                    }

                    override fun onLater() {
                        loadCurrentPage()
                    }

                }, currentPage)
            }
            R.id.kill_all -> {
                PackageUtils.killStaleProcesses()
                ToastUtils.showApp(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
            }
            R.id.remove_ads -> {
                // Premium users get a toast instead of the purchase screen.
                if (BillingManager.getInstance().isPremium) {
                    ToastUtils.showApp(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
                } else {
                    PayActivity.start(hostActivity)
                }
            }
            R.id.rate_us -> {
                RateDialogFragment.showRateDialog(hostActivity)
            }
            R.id.about -> {
                AboutActivity.start(hostActivity)
            }
            R.id.vc_github -> {
                PrivacyDialogs.showGithubDialog(hostActivity, false)
            }
            R.id.share -> {
                // Any exception while building or launching the chooser is swallowed, so a failed
                // share does nothing visible.
                runCatching {
                    var text = ""
                    if (FeatureFlags.isDisabled()) {
                        text = StringBuilder(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
                            .append(PackageUtils.getOwnPackageKey())
                            .toString()
                    } else if (FeatureFlags.isEnabled()) {
                        text = StringBuilder(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
                            .append(PackageUtils.getOwnPackageKey())
                            .toString()
                    }
                    val intent = Intent()
                    intent.action = StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
                    intent.type = StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
                    intent.putExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), text)
                    val chooserIntent = Intent.createChooser(
                        intent,
                        StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
                    )
                    hostActivity.startActivity(chooserIntent)
                }.getOrNull()
                return true
            }
            R.id.contact_us -> {
                PrivacyDialogs.showContactDialog(hostActivity)
            }
            R.id.switch_version -> {
                PrivacyDialogs.showToggleDialog(hostActivity)
            }
            R.id.qa -> {
                PrivacyDialogs.showLinkDialog(hostActivity)
            }
        }

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The switch item's title is chosen from the camera flag each time the menu is prepared.
        if (CameraSupport.readFlag()) {
            menu?.findItem(R.id.switch_version)?.title = StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
        } else {
            menu?.findItem(R.id.switch_version)?.title = StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
        }

        return super.onPrepareOptionsMenu(menu)
    }

    fun onImportResult(result: ActivityResult) {
        // Does nothing unless the result is OK and carries data.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // A missing index extra defaults to 0, which targets the first page; an index past the
            // end of pages throws.
            val userId = result.data!!.getIntExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), 0)
            val newPackageName = result.data!!.getStringExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
            if (newPackageName != null) {
                pages[userId].requestInstall(newPackageName)
            }
        }
    }

    fun onFabClick(view: View) {
        // Checks run in a fixed order and each ends the click. With at most one launchable app, a
        // permission dialog offers a screen to open. With enough peers, a notice dialog whose
        // callbacks do nothing. In a restricted region, a toast. Then the picker opens for pager
        // index 0 or 1, or for premium users. Otherwise the purchase screen opens, so a
        // non-premium user on index 2 lands in PayActivity.
        val packages = LauncherAppQuery.getLaunchableApps()
        if (packages.size <= 1) {
            MaterialDialog(hostActivity).show {
                title(R.string.no_permission)
                message(null, getString(R.string.no_permission_query_packages))
                positiveButton(R.string.action_goto) {
                    val intent = Intent(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
                    startActivity(intent)
                }
                negativeButton(R.string.cancel)
            }
            return
        }
        if (PeerDiscovery.hasEnoughPeers()) {
            PrivacyDialogs.showNoticeDialog(hostActivity, object : PrivacyDialogs.Callback {
                override fun onDisagree() {
                }

                override fun onLater() {
                }

                override fun onAgree() {
                }

            })
            return
        }
        if (RegionRestrictionChecker.isRestricted(hostActivity)) {
            ToastUtils.showApp(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
        } else if (binding.viewPager.currentItem < 2 || BillingManager.getInstance().isPremium) {
            val intent = Intent(this, ListActivity::class.java)
            val key = StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
            // Passes the pager index, not currentPage, and onImportResult uses the returned value
            // directly as an index into pages.
            intent.putExtra(key, binding.viewPager.currentItem)
            activityResultLauncher.launch(intent)
        } else {
            PayActivity.start(this)
        }
    }

    fun onRemarkClick(view: View) {
        MaterialDialog(this).show {
            title(R.string.userRemark)
            // Saves the text under the key ending in currentPage, the same key loadRemark reads.
            // The subtitle changes at once while apply() writes in the background.
            input(hintRes = R.string.userRemark, prefill = binding.toolbarLayout.toolbar.subtitle, callback = { _, text ->
                val sp = StartupPrefs.get()
                val editor = sp.edit()
                editor.putString(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()) + currentPage, text.toString())
                binding.toolbarLayout.toolbar.subtitle = text
                editor.apply()
            })
            positiveButton(R.string.done)
            negativeButton(R.string.cancel)
        }
    }

    companion object {
        fun start(context: Context) {
            // Opens a new instance of this screen from the given context, with no extras.
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
