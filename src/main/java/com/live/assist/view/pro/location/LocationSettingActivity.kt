/*
 * Lists apps and lets the user open a map screen for one of them. onCreate inflates the layout,
 * sets the toolbar, builds the view model, wires the list, hides the floating button and starts
 * loading. Loading comes last because its observer writes into the adapter. Results arrive through
 * appsLiveData and switch the state view between loading, empty and content. A row tap asks for a
 * permission and, once it is granted, starts MapActivity with the tapped app's package name as an
 * extra.
 */
package com.live.assist.view.pro.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cbfg.rvadapter.RVAdapter
import codec.StringDecryptor
import com.live.assist.R
import multispace.multiapp.clone.util.ViewFactory as ComponentProvider
import multispace.multiapp.clone.view.base.LoadingActivity
import multispace.multiapp.clone.view.pro.location.LocationAdapter
import multispace.multiapp.clone.view.pro.location.map.MapActivity
import multispace.multiapp.clone.view.pro.xpsetting.VmAppViewModel as XpSettingViewModel
import app.ui.layout.ActivityXpBinding
import multispace.multiapp.clone.util.ToastUtils
import app.model2.AppInfo
import permission.PermissionCallback
import permission.PermissionRequest

class LocationSettingActivity : LoadingActivity() {
    private lateinit var viewModel: XpSettingViewModel
    private lateinit var adapter: RVAdapter<AppInfo>

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LocationSettingActivity::class.java))
        }
    }

    // Inflates the binding through its static factory method
    private val binding by lazy {
        ActivityXpBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar(binding.toolbarLayout.toolbar, R.string.location_manager, true)

        // The view model is constructed directly, so each new activity instance builds a fresh one
        // rather than reusing it across configuration changes.
        viewModel = XpSettingViewModel(ComponentProvider.proSettingsRepository)
        setupRecyclerView()
        hideFab()
        loadApps()
    }

    private fun setupRecyclerView() {
        adapter = RVAdapter<AppInfo>(this, LocationAdapter())
            .bind(binding.recyclerView)
            .setItemClickListener { _, item, _ ->
                requestPermissionAndOpenMap(item)
            }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The empty state shows only until loadApps switches it to loading.
        binding.stateView.showEmpty()
    }

    private fun hideFab() {
        binding.fab.visibility = View.GONE
    }

    private fun loadApps() {
        binding.stateView.showLoading()
        // The load starts before the observer is attached, but LiveData hands its latest value to
        // a new active observer, so an early result is still shown.
        viewModel.getAllVmInstallList("", 2)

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
        // Clearing the value and detaching this activity's observers ensures that a stale list is
        // not delivered after the activity is gone.
        viewModel.appsLiveData.value = null
        viewModel.appsLiveData.removeObservers(this)
        super.onDestroy()
    }

    private fun requestPermissionAndOpenMap(item: AppInfo) {
        PermissionRequest(this).permission(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            .request(object : PermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    val intent = Intent(this@LocationSettingActivity, MapActivity::class.java)
                    intent.putExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), item.packageName)
                    startActivity(intent)
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    // The same toast is shown whether or not the user chose not to be asked again.
                    ToastUtils.showResId(R.string.permission_content)
                }

            })
    }

    override fun onResume() {
        super.onResume()
        // Every row is rebound on return, so each switch and status line reads LocationStore again
        // and picks up changes made in the map screen.
        adapter.notifyDataSetChanged()
    }
}
