package com.live.assist.view.pro.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ui.rvadapter.oo0OOoo_2
import codec.StringDecryptor
import com.live.assist.R
import com.live.assist.ktil.ComponentProvider
import com.live.assist.view.base.LoadingActivity
import com.live.assist.view.pro.location.map.MapActivity
import com.live.assist.view.pro.xpsetting.XpSettingViewModel
import databinding.ActivityXpSettingBinding
import app.device.ToastUtils
import app.model.MenuItem2
import permissions.PermissionCallback
import permissions.PermissionRequest

class LocationSettingActivity : LoadingActivity() {
    private lateinit var viewModel: XpSettingViewModel
    private lateinit var adapter: oo0OOoo_2<MenuItem2>

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LocationSettingActivity::class.java))
        }
    }

    // Inflates the binding through its static factory method, looked up reflectively
    private val binding by lazy {
        ActivityXpSettingBinding::class.java
            .getMethod(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityXpSettingBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar(binding.toolbarLayout.toolbar, R.string.location_manager, true)

        viewModel = XpSettingViewModel(ComponentProvider.xpSettingStore)
        setupRecyclerView()
        hideFab()
        loadApps()
    }

    private fun setupRecyclerView() {
        adapter = oo0OOoo_2<MenuItem2>(this, LocationAdapter())
            .o00oo0o0(binding.recyclerView)
            .o0O00OO { _, item, _ ->
                requestPermissionAndOpenMap(item)
            }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.stateView.showEmpty()
    }

    private fun hideFab() {
        binding.fab.visibility = View.GONE
    }

    private fun loadApps() {
        binding.stateView.showLoading()
        viewModel.getAllVmInstallList("", 2)

        viewModel.appsLiveData.o0O0OoO(this) { apps ->
            if (apps.isNullOrEmpty()) {
                binding.stateView.showEmpty()
            } else {
                adapter.o0oO0Ooo(apps)
                binding.stateView.showContent()
            }
        }
    }

    override fun onDestroy() {
        viewModel.appsLiveData.o00oOOoO(null)
        viewModel.appsLiveData.o00oOOo0(this)
        super.onDestroy()
    }

    private fun requestPermissionAndOpenMap(item: MenuItem2) {
        PermissionRequest(this).permission(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            .request(object : PermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    val intent = Intent(this@LocationSettingActivity, MapActivity::class.java)
                    intent.putExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), item.subtitle)
                    startActivity(intent)
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    ToastUtils.showResId(R.string.permission_content)
                }

            })
    }

    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }
}
