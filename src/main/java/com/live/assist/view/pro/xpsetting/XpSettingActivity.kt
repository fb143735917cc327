/*
 * Shows a checkable list of apps for the package named in the launching intent and saves the
 * checked package names for that package. onCreate sets up the apply button, the view model, the
 * target package and the recycler, then starts loading. The view model's appsLiveData feeds
 * updateList, and onApply later reads the checked flags from that same list. If the target package
 * is null or empty, a toast is shown and the activity finishes.
 */
package com.live.assist.view.pro.xpsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import cbfg.rvadapter.RVAdapter
import codec.StringDecryptor
import com.live.assist.R
import multispace.multiapp.clone.util.ViewFactory as ComponentProvider
import multispace.multiapp.clone.view.base.LoadingActivity
import multispace.multiapp.clone.view.pro.xpsetting.VmAppViewModel as XpSettingViewModel
import multispace.multiapp.clone.view.pro.xpsetting.XpItemDelegate
import app.info.CloneManager
import app.ui.layout.ActivityXpBinding
import multispace.multiapp.clone.util.ToastUtils
import app.model2.AppInfo

class XpSettingActivity : LoadingActivity() {

	companion object {
		fun start(context: Context) {
			context.startActivity(Intent(context, XpSettingActivity::class.java))
		}
	}

	// Inflates the binding through its static factory method
	private val binding by lazy {
		ActivityXpBinding.inflate(layoutInflater)
	}
	private lateinit var viewModel: XpSettingViewModel
	private lateinit var adapter: RVAdapter<AppInfo>
	private var targetPackage: String? = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		setupToolbar(binding.toolbarLayout.toolbar, R.string.xp_module_setting, true)
		binding.btnApply.apply {
			visibility = View.VISIBLE
			setOnClickListener { onApply(it) }
		}
		viewModel = XpSettingViewModel(ComponentProvider.proSettingsRepository)

		targetPackage = intent.getStringExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
		setupRecycler()
		hideFab()
		loadApps()

		// This check runs after loadApps, so the load request has already gone out with the empty
		// value before the screen closes.
		if (TextUtils.isEmpty(targetPackage)) {
			ToastUtils.showApp(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
			finish()
		}
	}

	override fun onDestroy() {
		// Clears the held list and removes this activity's observer, so the view model stops
		// delivering to a destroyed screen.
		viewModel.appsLiveData.value = null
		viewModel.appsLiveData.removeObservers(this)
		super.onDestroy()
	}

	private fun setupRecycler() {
		// A row click flips that row's checkbox. Both !! need the row to be laid out and to
		// contain R.id.enable, or the click throws.
		adapter = RVAdapter<AppInfo>(this, XpItemDelegate()).bind(binding.recyclerView)
			.setItemClickListener { view, item, position ->
				val checkBox = binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<CheckBox>(R.id.enable)!!
				checkBox.isChecked = !checkBox.isChecked
			}
		binding.recyclerView.layoutManager = LinearLayoutManager(this)
		binding.stateView.showEmpty()
	}

	private fun loadApps() {
		binding.stateView.showLoading()
		viewModel.getAllVmInstallList(targetPackage, 1)
		viewModel.appsLiveData.observe(this) { list: List<AppInfo>? ->
			updateList(list)
		}
	}

	private fun updateList(list: List<AppInfo>?) {
		// Null and empty both show the empty state, and the adapter keeps whatever items it
		// already had.
		if (list == null || list.isEmpty()) {
			binding.stateView.showEmpty()
		} else {
			adapter.setItems(list)
			binding.stateView.showContent()
		}
	}

	private fun onApply(view: View) {
		// A set counts each package name once: three checked items where two share a package save
		// two names, and the toast reports 2.
		val selected = HashSet<String>()
		val items = viewModel.appsLiveData.value
		if (items != null) {
			for (item in items) {
				if (item.checked) {
					selected.add(item.packageName)
				}
			}
		}
		CloneManager.getInstance().saveSelection(targetPackage, selected)
		ToastUtils.showApp(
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
		// Asks the adapter to rebind every row each time the screen resumes. The adapter is
		// assigned in onCreate, which always runs before this.
		adapter.notifyDataSetChanged()
	}

	private fun hideFab() {
		binding.fab.visibility = View.GONE
	}
}
