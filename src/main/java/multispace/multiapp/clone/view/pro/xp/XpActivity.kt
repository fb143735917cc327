/*
 * Shows the installed modules from a ModuleViewModel in a list and lets the user launch, clear,
 * uninstall or add them. onStart asks the view model for the module list and observes two LiveData
 * streams. The list feeds the adapter and the state view, and each non-empty result string hides
 * loading, shows a toast and requests the list again. Clear, uninstall and install each show
 * loading before calling the view model, so the indicator stays up until a result arrives. onStop
 * clears both values and drops their observers, so the next onStart neither stacks observers nor
 * replays an old result.
 */
package multispace.multiapp.clone.view.pro.xp

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import cbfg.rvadapter.RVAdapter
import com.afollestad.materialdialogs.MaterialDialog
import multispace.multiapp.clone.R
import multispace.multiapp.clone.util.Logger2
import multispace.multiapp.clone.util.StringResources
import multispace.multiapp.clone.util.ToastHelper
import multispace.multiapp.clone.util.ViewFactory
import multispace.multiapp.clone.view.base.LoadingActivity
import com.live.assist.view.list.ListActivity
import app.config.StringFogHelper
import app.model2.ModuleInfo
import app.runtime.HiddenAppStore
import app.ui.layout.ActivityXpBinding

class XpActivity : LoadingActivity() {

    /**
     * Created in onCreate and used by every later step, so it must exist before onStart calls
     * loadModules.
     */
    private lateinit var viewModel: ModuleViewModel
    private lateinit var adapter: RVAdapter<ModuleInfo>

    // The binding comes from its static inflate method
    private val binding by lazy {
        // Lazy so layoutInflater is read only after the activity is attached; setContentView in
        // onCreate is the first use.
        ActivityXpBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar()
        setupViewModel()
        setupRecyclerView()
        setupFab()
        // Shown on every creation, including recreation after a configuration change, and it
        // cannot be cancelled, only closed with its positive button.
        showWarningDialog()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start rather than only on creation, so the list refreshes after returning
        // from another screen such as the picker.
        loadModules()
    }

    override fun onStop() {
        super.onStop()
        cleanupObservers()
    }

    private fun setupToolbar() {
        setupToolbar(binding.toolbarLayout.toolbar, R.string.module_list, true)
    }

    private fun setupViewModel() {
        viewModel = ModuleViewModel(ViewFactory.proRepository)
    }

    private fun setupRecyclerView() {
        // A click launches the module and a long click opens the action menu; the adapter has no
        // items until onAppsChanged supplies them.
        adapter = RVAdapter<ModuleInfo>(this, XpAdapter())
         .bind(binding.recyclerView)
         .setItemClickListener { _, item, _ -> startModule(item) }
         .setItemLongClickListener { view, item, _ -> showPopupMenu(view, item) }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Empty until the first list arrives; loadModules switches the state view to loading on
        // each start.
        binding.stateView.showEmpty()
    }

    private fun setupFab() {
        binding.fab.setOnClickListener { onAddClick(it) }
    }

    private fun loadModules() {
        binding.stateView.showLoading()
        viewModel.getInstalledModule()
        // Observers are added on each start, which works only because cleanupObservers removes
        // them again in onStop.
        viewModel.appsLiveData.observe(this) { onAppsChanged(it) }
        viewModel.resultLiveData.observe(this) { onModuleResult(it) }
    }

    private fun showPopupMenu(view: View, item: ModuleInfo) {
        // Every branch returns true, so the menu treats any click as handled, even an id not
        // listed here.
        val callback: (MenuItem) -> Boolean = { menuItem ->
            when (menuItem.itemId) {
                R.id.app_start -> startModule(item)
                // Passes the package name, which showClearDialog calls summary, and uses the title
                // only in the message text.
                R.id.app_clear -> showClearDialog(item.packageName, item.title)
                R.id.app_remove -> showUninstallDialog(item.packageName)
            }
            true
        }

        PopupMenu(this, view, 0).apply {
            inflate(R.menu.xp_menu)
            setOnMenuItemClickListener(callback)
            show()
        }
    }

    private fun showClearDialog(summary: String, title: String) {
        MaterialDialog(this).apply {
            title(R.string.app_clear)
            message(text = StringResources.getAppString(R.string.app_clear_hint, title))
            positiveButton(R.string.yes) {
                // Loading is hidden only in onModuleResult, which needs a non-empty result string
                // from the view model.
                showLoading()
                viewModel.cleanModule(summary)
            }
            negativeButton(R.string.cancel)
        }.show()
    }

    private fun showUninstallDialog(summary: String) {
        MaterialDialog(this).apply {
            title(R.string.uninstall_module)
            message(R.string.uninstall_module_hint)
            positiveButton(R.string.yes) {
                showLoading()
                viewModel.unInstallModule(summary)
            }
            negativeButton(R.string.cancel)
        }.show()
    }

    private fun showWarningDialog() {
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setCancelable(false)
            .apply {
                setTitle(StringFogHelper.decrypt(ByteArray(0), ByteArray(0)))
                setMessage(StringFogHelper.decrypt(ByteArray(0), ByteArray(0)))
                setPositiveButton(R.string.yes) { dialog, _ ->
                    dismissDialogSafely(dialog)
                }
            }.show()
    }

    private fun installApp(summary: String) {
        showLoading()
        viewModel.installModule(summary)
    }

    /**
     * Registered as a field initializer so it exists before the activity is started, as the
     * Activity Result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onInstallResult(result)
    }

    private fun onInstallResult(result: ActivityResult) {
        // A cancelled or failed pick does nothing; otherwise the package name read from the
        // returned string extra goes to installApp, and a missing extra also does nothing.
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.getStringExtra(StringFogHelper.decrypt(ByteArray(0), ByteArray(0)))?.let { installApp(it) }
    }

    fun onAddClick(view: View) {
        Intent(this, ListActivity::class.java).apply {
            // Marks the list launch with a boolean extra; the pick comes back through launcher to
            // onInstallResult.
            putExtra(StringFogHelper.decrypt(ByteArray(0), ByteArray(0)), true)
            launcher.launch(this)
        }
    }

    private fun startModule(item: ModuleInfo) {
        try {
            // User id 0 is used for both lookup and launch; a null intent means no launchable
            // entry, which is only logged.
            val intent = HiddenAppStore.getLaunchIntent(item.packageName, 0)
            if (intent == null) {
                Logger2.log(StringFogHelper.decrypt(ByteArray(0), ByteArray(0)))
                return
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            HiddenAppStore.launch(intent, 0)
        } catch (e: Throwable) {
            StringFogHelper.decrypt(ByteArray(0), ByteArray(0))
            StringFogHelper.decrypt(ByteArray(0), ByteArray(0))
            e.toString()
            Logger2.log("${StringFogHelper.decrypt(ByteArray(0), ByteArray(0))}$e")
        }
    }

    private fun onAppsChanged(apps: List<ModuleInfo>?) {
        // Null and empty lists both show the empty state, and the adapter keeps its previous items
        // in that case.
        if (apps.isNullOrEmpty()) {
            binding.stateView.showEmpty()
        } else {
            adapter.setItems(apps)
            binding.stateView.showContent()
        }
    }

    private fun onModuleResult(result: String?) {
        // Null, as set by cleanupObservers, and empty strings are skipped, so loading stays shown
        // until a real result.
        if (result.isNullOrEmpty()) return
        hideLoading()
        ToastHelper.showToastInContext(this, result)
        // Reloads the list so it reflects the install, clear or uninstall that produced this
        // result.
        viewModel.getInstalledModule()
    }

    private fun cleanupObservers() {
        // Values are nulled before removing observers so the observer added in the next onStart
        // does not receive the stale list or repeat the last toast.
        viewModel.appsLiveData.value = null
        viewModel.appsLiveData.removeObservers(this)
        viewModel.resultLiveData.value = null
        viewModel.resultLiveData.removeObservers(this)
    }

    private fun dismissDialogSafely(dialog: DialogInterface) {
        try {
            // Any error while dismissing is swallowed so the warning dialog's button never ends
            // the activity.
            dialog.dismiss()
        } catch (ignored: Throwable) {
        }
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, so the screen needs no input to open.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, XpActivity::class.java))
        }
    }
}
