/*
 * Lists the apps returned by VmAppViewModel, with rows built by LocationAdapter and a state view
 * that switches between loading, empty and content. onCreate has to bind the layout and create the
 * view model and the adapter before loadApps runs, because the observer writes into the adapter.
 * Tapping a row requests a permission and, once it is granted, opens MapActivity with the row's
 * package name as an extra. onResume rebinds the rows so the state reflects any changes made
 * there.
 */
package multispace.multiapp.clone.view.pro.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.StringFogHelper
import app.model2.AppInfo
import app.ui.layout.ActivityXpBinding
import cbfg.rvadapter.RVAdapter
import multispace.multiapp.clone.R
import multispace.multiapp.clone.util.Logger2
import multispace.multiapp.clone.util.ViewFactory
import multispace.multiapp.clone.view.base.LoadingActivity
import multispace.multiapp.clone.view.pro.location.map.MapActivity
import multispace.multiapp.clone.view.pro.xpsetting.VmAppViewModel
import permission.PermissionRequest
import permission.PermissionCallback

class LocationSettingActivity : LoadingActivity() {
    /**
     * Assigned in initRecyclerView; reading it before then throws, because it is lateinit.
     */
    lateinit var adapter: RVAdapter<AppInfo>

    lateinit var viewModel: VmAppViewModel

    // The binding comes from its static inflate method
    val binding: ActivityXpBinding by lazy {
        ActivityXpBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(context: Context){
            val intent = Intent(context, LocationSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun onLocationItemClick(activity: LocationSettingActivity, info: AppInfo) {
        activity.openLocationMap(info)
    }

    private fun updateLocationList(activity: LocationSettingActivity, list: List<AppInfo>?) {
        // A null or empty list shows the empty state and leaves the adapter's earlier items in
        // place.
        if (list.isNullOrEmpty()) {
            activity.binding.stateView.showEmpty()
        } else {
            activity.adapter.setItems(list)
            activity.binding.stateView.showContent()
        }
    }

    fun openLocationMap(info: AppInfo) {
        // Request permission
        PermissionRequest(this)
            .permission(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
            .request(object : PermissionCallback {
                override fun onDenied(permissions: List<String>, allGranted: Boolean) {
                    Logger2.show(R.string.permission_content)
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    val intent = Intent(this@LocationSettingActivity, MapActivity::class.java)
                    intent.putExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), info.packageName)
                    startActivity(intent)
                }

            })
    }

    fun hideFab(){
        binding.fab.visibility = View.GONE
    }

    fun loadApps(){
        binding.stateView.showLoading()
        // The request is made before observing. The lifecycle-bound observer then receives the
        // list and stops receiving once this activity is destroyed.
        viewModel.getAllVmInstallList("", 2)
        viewModel.appsLiveData.observe(this) { list -> updateLocationList(this@LocationSettingActivity, list) }
    }

    fun initRecyclerView() {
        adapter = RVAdapter<AppInfo>(this, LocationAdapter()).bind(binding.recyclerView)
            .setItemClickListener { _, info, _ -> onLocationItemClick(this, info) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // This empty state is replaced by loading as soon as onCreate calls loadApps.
        binding.stateView.showEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, R.string.location_manager, true)
        viewModel = VmAppViewModel(
            ViewFactory.proSettingsRepository
        )
        initRecyclerView()
        hideFab()
        loadApps()
    }

    override fun onDestroy() {
        // The held list is cleared and the observers are removed before destruction, so the view
        // model keeps nothing for this screen.
        viewModel.appsLiveData.value = null
        viewModel.appsLiveData.removeObservers(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Rebinding every row makes setContent read LocationStore again, which picks up edits made
        // while MapActivity was open.
        adapter.notifyDataSetChanged()
    }
}
