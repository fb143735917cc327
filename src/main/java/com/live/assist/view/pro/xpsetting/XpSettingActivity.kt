package com.live.assist.view.pro.xpsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import ui.rvadapter.oo0OOoo_2
import codec.StringDecryptor
import com.live.assist.R
import com.live.assist.ktil.ComponentProvider
import com.live.assist.view.base.LoadingActivity
import config.store.ConfigManager
import databinding.ActivityXpSettingBinding
import app.device.ToastUtils
import app.model.MenuItem2

class XpSettingActivity : LoadingActivity() {

	companion object {
		fun start(context: Context) {
			context.startActivity(Intent(context, XpSettingActivity::class.java))
		}
	}

	// Inflates the binding through its static factory method, looked up by reflection
	private val binding by lazy {
		ActivityXpSettingBinding::class.java
			.getMethod(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java)
			.invoke(null, layoutInflater) as ActivityXpSettingBinding
	}
	private lateinit var viewModel: XpSettingViewModel
	private lateinit var adapter: oo0OOoo_2<MenuItem2>
	private var targetPackage: String? = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		initToolbar(binding.toolbarLayout.toolbar, R.string.xp_module_setting, true)
		binding.btnApply.apply {
			visibility = View.VISIBLE
			setOnClickListener { onApply(it) }
		}
		viewModel = XpSettingViewModel(ComponentProvider.xpSettingStore)

		targetPackage = intent.getStringExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
		setupRecycler()
		hideFab()
		loadApps()

		if (TextUtils.isEmpty(targetPackage)) {
			ToastUtils.showAppMessage(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
			finish()
		}
	}

	override fun onDestroy() {
		viewModel.appsLiveData.o00oOOoO(null)
		viewModel.appsLiveData.removeObservers(this)
		super.onDestroy()
	}

	private fun setupRecycler() {
		adapter = oo0OOoo_2<MenuItem2>(this, AppListAdapter()).o00oo0o0(binding.recyclerView)
			.o0O00OO { view, item, position ->
				val checkBox = binding.recyclerView[position].findViewById<CheckBox>(R.id.enable)
				checkBox.isChecked = !checkBox.isChecked
			}
		binding.recyclerView.layoutManager = LinearLayoutManager(this)
		binding.stateView.showEmpty()
	}

	private fun loadApps() {
		binding.stateView.showLoading()
		viewModel.getAllVmInstallList(targetPackage, 1)
		viewModel.appsLiveData.observe(this) { list: List<MenuItem2>? ->
			updateList(list)
		}
	}

	private fun updateList(list: List<MenuItem2>?) {
		if (list == null || list.isEmpty()) {
			binding.stateView.showEmpty()
		} else {
			adapter.o0oO0Ooo(list)
			binding.stateView.showContent()
		}
	}

	private fun onApply(view: View) {
		val selected = HashSet<String>()
		val items = viewModel.appsLiveData.value
		if (items != null) {
			for (item in items) {
				if (item.isChecked) {
					selected.add(item.subtitle)
				}
			}
		}
		ConfigManager.getInstance().setScope(targetPackage, selected)
		ToastUtils.showAppMessage(
			StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) + selected.size +
				StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
		)
		StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
		StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
		selected.size
		StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
	}


	override fun onResume() {
		super.onResume()
		adapter.notifyDataSetChanged()
	}

	private fun hideFab() {
		binding.fab.visibility = View.GONE
	}
}
