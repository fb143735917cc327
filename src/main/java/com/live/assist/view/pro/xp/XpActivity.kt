/*
 * Manages a screen that lists installed modules and lets the user start, clear, uninstall or
 * install them. Every action goes through the XpViewModel: the list arrives on appsLiveData, and
 * each install, clean or uninstall reports a message on resultLiveData, which hides the loading
 * view and reloads the list. Observers are added in onStart and removed in onStop. Installing
 * starts ListActivity for a result, and the file path it returns is handed to the view model.
 */
package com.live.assist.view.pro.xp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge.BridgeApi
import app.runtime.HiddenAppStore
import app.ui.layout.ActivityXpBinding
import multispace.multiapp.clone.util.ToastUtils
import app.model2.ModuleInfo
import codec.StringDecryptor
import com.afollestad.materialdialogs.MaterialDialog
import com.live.assist.R
import multispace.multiapp.clone.util.ViewFactory as ComponentProvider
import com.live.assist.ktil.StringResources
import com.live.assist.ktil.ToastHelper
import multispace.multiapp.clone.view.base.LoadingActivity
import multispace.multiapp.clone.view.pro.xp.ModuleViewModel as XpViewModel
import multispace.multiapp.clone.view.pro.xp.XpAdapter
import com.live.assist.view.list.ListActivity
import cbfg.rvadapter.RVAdapter
import androidx.activity.result.contract.ActivityResultContracts

/** Lists the installed modules and lets the user install, start, clear or uninstall them. */
class XpActivity : LoadingActivity() {

    // The binding is created through its static factory.
    private val binding by lazy {
        ActivityXpBinding.inflate(layoutInflater)
    }
    /**
     * Set in onCreate; observeModules and the dialog callbacks use it, so they must run after
     * onCreate.
     */
    private lateinit var moduleManager: XpViewModel
    /**
     * Built in setupRecycler, which must run before any observer calls setItems.
     */
    private lateinit var adapter: RVAdapter<ModuleInfo>
    private val installLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only an OK result that carries a path extra under the decrypted key triggers an install;
        // cancelled or empty results are ignored.
        if (it.resultCode == Activity.RESULT_OK) it.data?.getStringExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))?.let(::installModule)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, R.string.module_list, true)
        moduleManager = XpViewModel(ComponentProvider.proRepository)
        // The info dialog cannot be cancelled, so it opens on every create until the user taps
        // yes.
        setupRecycler(); setupFab(); showInfoDialog()
    }

    override fun onStart() {
        super.onStart()
        // Observers are added again on each start, matching their removal in onStop, so they never
        // stack up.
        observeModules()
    }

    override fun onStop() {
        super.onStop()
        // LiveData replays its last value to new observers, so clearing both values stops a stale
        // list or an old result toast from firing again after the next onStart.
        moduleManager.appsLiveData.value = null
        moduleManager.appsLiveData.removeObservers(this)
        moduleManager.resultLiveData.value = null
        moduleManager.resultLiveData.removeObservers(this)
    }

    private fun setupFab() {
        binding.fab.setOnClickListener {
            // The boolean extra goes to ListActivity under a decrypted key; its result comes back
            // through installLauncher.
            Intent(this, ListActivity::class.java).apply { putExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), true) }.run(installLauncher::launch)
        }
    }

    private fun setupRecycler() {
        // A tap starts the module; a long press opens a menu with the same start action plus clear
        // and uninstall.
        adapter = RVAdapter<ModuleInfo>(this, XpAdapter()).bind(binding.recyclerView)
            .setItemClickListener { _, item, _ -> startModuleApp(item) }
            .setItemLongClickListener { view, item, _ ->
                PopupMenu(this, view, 0).apply {
                    inflate(R.menu.xp_menu)
                    setOnMenuItemClickListener { menuItem ->
                        when (menuItem.itemId) {
                            R.id.app_start -> startModuleApp(item)
                            R.id.app_clear -> showClearDialog(item.packageName, item.title)
                            R.id.app_remove -> showUninstallDialog(item.packageName)
                        }
                        // Returning true marks every menu click as handled, even for an id that no
                        // branch matches.
                        true
                    }
                    show()
                }
            }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Shows the empty state until the first load replaces it with loading.
        binding.stateView.showEmpty()
    }

    private fun observeModules() {
        binding.stateView.showLoading()
        moduleManager.getInstalledModule()
        // A null or empty list shows the empty state; otherwise the adapter gets the whole list.
        moduleManager.appsLiveData.observe(this) { apps ->
            if (apps.isNullOrEmpty()) {
                binding.stateView.showEmpty()
            } else {
                adapter.setItems(apps); binding.stateView.showContent()
            }
        }
        moduleManager.resultLiveData.observe(this) {
            // A null or empty message is skipped, which covers the null set in onStop.
            if (!TextUtils.isEmpty(it)) {
                // Each completed action ends here: the loading view is hidden, the message is
                // shown, and the list is fetched again.
                hideLoading(); ToastHelper.showToast(this, it); moduleManager.getInstalledModule()
            }
        }
    }

    private fun showInfoDialog() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            .setMessage(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            .setPositiveButton(R.string.yes) { dialog, _ ->
                try {
                    dialog.dismiss()
                } catch (e: Throwable) {
                }
            }
            .show()
    }

    private fun showClearDialog(packageName: String, label: String) {
        MaterialDialog(this).show {
            title(R.string.app_clear)
            message(text = StringResources.getString(R.string.app_clear_hint, label))
            // Loading stays visible until resultLiveData reports the outcome.
            positiveButton(R.string.yes) { showLoading(); moduleManager.cleanModule(packageName) }
            negativeButton(R.string.cancel)
        }
    }

    private fun showUninstallDialog(packageName: String) {
        MaterialDialog(this).show {
            title(R.string.uninstall_module)
            message(R.string.uninstall_module_hint)
            positiveButton(R.string.yes) { showLoading(); moduleManager.unInstallModule(packageName) }
            negativeButton(R.string.cancel)
        }
    }

    private fun installModule(filePath: String) {
        showLoading()
        moduleManager.installModule(filePath)
    }

    /**
     * Failures never escape this method: a missing launch intent or any thrown error becomes a
     * toast.
     */
    private fun startModuleApp(item: ModuleInfo) {
        try {
            val intent = BridgeApi.buildLaunchIntent(item.packageName, 0)
            if (intent == null) {
                ToastUtils.showApp(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                return
            }
            // With this flag, relaunching a module whose task already exists resets that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            HiddenAppStore.launch(intent, 0)
        } catch (throwable: Throwable) {
            // The toast text appends the throwable's string form to the decrypted prefix.
            ToastUtils.showApp(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + throwable)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, XpActivity::class.java))
        }
    }

}
