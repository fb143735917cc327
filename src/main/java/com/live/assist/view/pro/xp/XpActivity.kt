package com.live.assist.view.pro.xp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge.BridgeApi
import databinding.ActivityXpSettingBinding
import app.device.ToastUtils
import app.model.MenuItem4
import codec.StringDecryptor
import com.afollestad.materialdialogs.MaterialDialog
import com.live.assist.R
import com.live.assist.ktil.ComponentProvider
import com.live.assist.ktil.StringResources
import com.live.assist.ktil.ToastHelper
import com.live.assist.view.base.LoadingActivity
import com.live.assist.view.list.ListActivity
import ui.rvadapter.oo0OOoo_2
import contract.o0O00OO_2

/** Lists the installed modules and lets the user install, start, clear or uninstall them. */
class XpActivity : LoadingActivity() {

    // The binding is created through its static factory, looked up by reflection.
    private val binding by lazy {
        ActivityXpSettingBinding::class.java
            .getMethod(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityXpSettingBinding
    }
    private lateinit var moduleManager: XpViewModel
    private lateinit var adapter: oo0OOoo_2<MenuItem4>
    private val installLauncher = registerForActivityResult(o0O00OO_2.o00oOoO_2()) {
        if (it.resultCode == Activity.RESULT_OK) it.data?.getStringExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))?.let(::installModule)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, R.string.module_list, true)
        moduleManager = XpViewModel(ComponentProvider.listStore)
        setupRecycler(); setupFab(); showInfoDialog()
    }

    override fun onStart() {
        super.onStart()
        observeModules()
    }

    override fun onStop() {
        super.onStop()
        moduleManager.appsLiveData.value = null
        moduleManager.appsLiveData.removeObservers(this)
        moduleManager.resultLiveData.value = null
        moduleManager.resultLiveData.removeObservers(this)
    }

    private fun setupFab() {
        binding.fab.setOnClickListener {
            Intent(this, ListActivity::class.java).apply { putExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), true) }.run(installLauncher::launch)
        }
    }

    private fun setupRecycler() {
        adapter = oo0OOoo_2<MenuItem4>(this, XpAdapter()).o00oo0o0(binding.recyclerView)
            .o0O00OO { _, item, _ -> startModuleApp(item) }
            .o0O00OOO { view, item, _ ->
                PopupMenu(this, view, 0).apply {
                    inflate(R.menu.xp_menu)
                    setOnMenuItemClickListener { menuItem ->
                        when (menuItem.itemId) {
                            R.id.app_start -> startModuleApp(item)
                            R.id.app_clear -> showClearDialog(item.versionName, item.name)
                            R.id.app_remove -> showUninstallDialog(item.versionName)
                        }
                        true
                    }
                    show()
                }
            }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.stateView.showEmpty()
    }

    private fun observeModules() {
        binding.stateView.showLoading()
        moduleManager.getInstalledModule()
        moduleManager.appsLiveData.observe(this) { apps ->
            if (apps.isNullOrEmpty()) {
                binding.stateView.showEmpty()
            } else {
                adapter.o0oO0Ooo(apps); binding.stateView.showContent()
            }
        }
        moduleManager.resultLiveData.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                dismissLoading(); ToastHelper.showToast(this, it); moduleManager.getInstalledModule()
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

    private fun showClearDialog(moduleName: String, scriptName: String) {
        MaterialDialog(this).show {
            title(R.string.app_clear)
            message(text = StringResources.getString(R.string.app_clear_hint, scriptName))
            positiveButton(R.string.yes) { showLoading(); moduleManager.cleanModule(moduleName) }
            negativeButton(R.string.cancel)
        }
    }

    private fun showUninstallDialog(moduleName: String) {
        MaterialDialog(this).show {
            title(R.string.uninstall_module)
            message(R.string.uninstall_module_hint)
            positiveButton(R.string.yes) { showLoading(); moduleManager.unInstallModule(moduleName) }
            negativeButton(R.string.cancel)
        }
    }

    private fun installModule(filePath: String) {
        showLoading()
        moduleManager.installModule(filePath)
    }

    private fun startModuleApp(item: MenuItem4) {
        try {
            val intent = BridgeApi.buildLaunchIntent(item.versionName, 0)
            if (intent == null) {
                ToastUtils.showAppMessage(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                return
            }
            intent.addFlags(0x200000)
            BridgeApi.getTargetUid(intent, 0)
        } catch (throwable: Throwable) {
            ToastUtils.showAppMessage(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + throwable)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, XpActivity::class.java))
        }
    }

}
