/*
 * Screen where the user checks apps, loaded by VmAppViewModel, to save as the selection for a
 * target package read from the launching intent. XpItemDelegate's checkboxes write directly into
 * each AppInfo, so the apply button only collects checked package names from the LiveData's
 * current value and passes them to CloneManager. The screen finishes when no target arrives.
 */
package multispace.multiapp.clone.view.pro.xpsetting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import cbfg.rvadapter.RVAdapter
import app.config.StringFogHelper
import app.info.CloneManager
import app.model2.AppInfo
import app.ui.layout.ActivityXpBinding
import multispace.multiapp.clone.R
import multispace.multiapp.clone.util.Logger2
import multispace.multiapp.clone.util.ViewFactory
import multispace.multiapp.clone.view.base.LoadingActivity

class XpSettingActivity : LoadingActivity() {
    // 调用绑定类的静态工厂方法创建 binding
    private val binding by lazy {
        ActivityXpBinding.inflate(layoutInflater)
    }
    lateinit var adapter: RVAdapter<AppInfo>
    lateinit var viewModel: VmAppViewModel
    var targetPackageName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, R.string.xp_module_setting, true)

        binding.btnApply.visibility = View.VISIBLE
        binding.btnApply.setOnClickListener {
            // A set drops duplicate package names, and when the list is null an empty set is still
            // saved.
            val selectedPaths: MutableSet<String?> = HashSet<String?>()
            val apps: List<AppInfo>?  = viewModel.appsLiveData.value
            if (apps != null) {
                for (info in apps) {
                    if (info.checked) {
                        selectedPaths.add(info.packageName)
                    }
                }
            }
            CloneManager.getInstance().saveSelection(targetPackageName, selectedPaths)

            Logger2.log(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()) + selectedPaths.size + StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))

            StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
            StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
            selectedPaths.size
            StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
        }

        // These two must be set before loadApps, which passes targetPackageName and observes this
        // view model's LiveData.
        viewModel = VmAppViewModel(ViewFactory.proSettingsRepository)
        targetPackageName = intent.getStringExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
        setupRecyclerView()
        hideFab()
        loadApps()

        // Loading has already been requested by this point, so with no target the request is still
        // made before the screen finishes.
        if (TextUtils.isEmpty(targetPackageName)){
            Logger2.log(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
            finish()
        }
    }

    private fun setupRecyclerView() {
        // 初始化
        val itemDelegate = XpItemDelegate()
        adapter = RVAdapter<AppInfo>(this, itemDelegate)
            .bind(binding.recyclerView)
            .setItemClickListener { view, item, position ->
                // 切换勾选状态，delegate 会自动同步 model
                val check = binding.recyclerView.findViewHolderForAdapterPosition(position)
                    ?.itemView?.findViewById<CheckBox>(R.id.enable)
                if (check != null) {
                    // Flipping the box fires the listener set in setContent, which updates the
                    // AppInfo.
                    check.isChecked = !check.isChecked
                }
            }

        binding.recyclerView.layoutManager = LinearLayoutManager(this@XpSettingActivity)
        binding.stateView.showEmpty()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // This rebinds the rows so the checkboxes reflect the current checked flags on return.
        adapter.notifyDataSetChanged()
    }

    private fun hideFab() {
        binding.fab.visibility = View.GONE
    }

    private fun loadApps() {
        binding.stateView.showLoading()
        viewModel.getAllVmInstallList(targetPackageName, 1)
        // LiveData hands an active observer the latest value, so a result posted before this call
        // is still received.
        viewModel.appsLiveData.observe(this) { apps ->
            if (apps.isNullOrEmpty()) {
                binding.stateView.showEmpty()
            } else {
                adapter.setItems(apps)
                binding.stateView.showContent()
            }
        }
    }

    override fun onDestroy() {
        viewModel.appsLiveData.value = null
        viewModel.appsLiveData.removeObservers(this)
        super.onDestroy()
    }


    companion object {
        /**
         * No target extra is put on this intent, so getStringExtra returns null and onCreate
         * finishes the screen.
         */
        fun start(context: Context) {
            val intent = Intent(context, XpSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
