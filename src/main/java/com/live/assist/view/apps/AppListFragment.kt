/*
 * Shows the apps of one space as a four-column grid, keyed by the integer position stored in the
 * fragment arguments, and sends taps, long-press menu actions and drags to AppViewModel. The view
 * model's LiveData streams feed results back: app lists fill the adapter and state view, and
 * result and launch values hide the loading overlay that each request shows first. A tap launches
 * only after the peer, region and premium checks pass. When ActivityGate wants a prompt, the
 * launch is parked in the pending fields and replayed from onResume. A touch listener hides the
 * host's fab and dismisses an open popup once a drag passes 80 pixels.
 */
package com.live.assist.view.apps

import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import cbfg.rvadapter.RVAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.live.assist.R
import multispace.multiapp.clone.util.ViewFactory
import com.live.assist.ktil.ToastHelper
import multispace.multiapp.clone.view.base.LoadingActivity
import multispace.multiapp.clone.view.main.MainActivity
import multispace.multiapp.clone.view.pay.PayActivity
import app.bridge.BridgeApi
import app.billing.BillingManager
import app.databinding.AppsFragmentBinding
import app.device.ActivityGate
import multispace.multiapp.clone.util.PeerDiscovery
import multispace.multiapp.clone.util.MainThreadPoster
import multispace.multiapp.clone.util.PackageUtils
import multispace.multiapp.clone.util.RegionRestrictionChecker
import multispace.multiapp.clone.util.ToastUtils
import dialog.AppDialogs
import app.model2.AppInfo
import codec.StringDecryptor
import multispace.multiapp.clone.view.apps.ItemMoveCallback
import base.BaseFragment

class AppListFragment : BaseFragment() {

    private lateinit var adapter: RVAdapter<AppInfo>
    private lateinit var viewModel: AppViewModel
    /**
     * Index of the space this page shows; values of 2 and above switch the empty text and require
     * premium to launch.
     */
    var position = 0
    /**
     * Set by the click listener when ActivityGate asks for a prompt, read in onResume and cleared
     * by launchPendingApk.
     */
    private var pendingLaunch = false
    private var pendingPosition = -1
    private var pendingPackage = ""
    /**
     * Kept so a drag can dismiss an open long-press menu; nulled once dismissed.
     */
    private var popupMenu: PopupMenu? = null

    companion object {

        fun newInstance(position: Int) = AppListFragment().apply {
            // The position is stored under a decrypted key, and onCreate reads it back with a
            // default of 0.
            arguments = bundleOf(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) to position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new AppViewModel is built on every onCreate, so its LiveData state belongs to this
        // fragment instance only.
        viewModel = AppViewModel(ViewFactory.listRepository)
        position = requireArguments().getInt(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), 0)
    }

    // The binding is created through its static factory method
    private val binding by lazy {
        AppsFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Starts in the empty state; observeViewModel switches it to loading and then to content
        // or empty.
        binding.stateView.showEmpty()
        if (position >= 2) {
            val emptyText = binding.stateView.rootView.findViewById<TextView>(R.id.empty_txt_empty)
            // The lookup may find no such view in the state layout, so the text is set only when
            // it exists.
            if (emptyText != null) {
                emptyText.setText(R.string.empty_pro)
            }
        }
        adapter = RVAdapter<AppInfo>(mActivity, AppAdapter()).bind(binding.recyclerView)
        binding.recyclerView.run {
            setAdapter(this@AppListFragment.adapter)
            layoutManager = GridLayoutManager(mActivity, 4)
        }
        // After each drag step the list is reordered locally, then updateSortLiveData fires so its
        // observer persists the new order through updateApkOrder.
        val moveListener = { from: Int, to: Int ->
            moveItem(from, to)
            viewModel.updateSortLiveData.postValue(true)
        }
        val callback = ItemMoveCallback(moveListener)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.recyclerView)

        // Checks run in order and the first that fails ends the click: peers, region, premium for
        // positions 2 and above, then the ActivityGate prompt.
        adapter.setItemClickListener { _, item, _ ->
            if (PeerDiscovery.hasEnoughPeers()) {
                AppDialogs.showNoticeDialog(mActivity, object : AppDialogs.Callback {
                    override fun onDisagree() {}
                    override fun onLater() {}
                    override fun onAgree() {}
                })
                return@setItemClickListener
            }
            if (RegionRestrictionChecker.isRestricted(mActivity)) {
                ToastUtils.showApp(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                return@setItemClickListener
            }
            // Example: a non-premium user tapping on position 2 goes to PayActivity, while on
            // position 0 the click continues to the gate check.
            if (!BillingManager.getInstance().isPremium && position >= 2) {
                PayActivity.start(mActivity)
                return@setItemClickListener
            }
            // No launch happens here; the package and position wait until onResume calls
            // launchPendingApk.
            if (!BillingManager.getInstance().isPremium && ActivityGate.shouldShowPrompt(mActivity)) {
                pendingPosition = position
                pendingPackage = item.packageName
                pendingLaunch = true
                return@setItemClickListener
            }
            // The overlay stays up until launchLiveData delivers a non-null value.
            showLoading()
            PackageUtils.verifyPackageIntegrity(item.packageName, position)
            viewModel.launchApk(item.packageName, position)
        }

        setupTouch()
        setupItemMenu()
        return binding.root
    }

    /**
     * Moves one item by swapping neighbours; from 1 to 4 swaps (1,2), (2,3), (3,4), so the item
     * lands at 4 and items 2 to 4 shift down by one.
     */
    private fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                java.util.Collections.swap(adapter.items, i, i + 1)
            }
        } else {
            // From 4 to 1 swaps (4,3), (3,2), (2,1), the mirror case.
            for (i in fromPosition downTo toPosition + 1) {
                java.util.Collections.swap(adapter.items, i, i - 1)
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers need viewLifecycleOwner, which is only valid once the view exists.
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        refreshInstalledApps()
    }

    override fun onResume() {
        super.onResume()
        if (pendingLaunch) {
            // Posting defers the launch until after onResume has finished.
            MainThreadPoster.postOnMainThread { launchPendingApk() }
        }
    }

    override fun onStop() {
        super.onStop()
        // LiveData redelivers its last value to observers that attach again, so the values are
        // cleared here; both observers skip null.
        viewModel.resultLiveData.setValue(null)
        viewModel.launchLiveData.setValue(null)
    }

    private fun setupTouch() {
        // (0,0) means no gesture recorded yet; since DOWN is not handled, the first MOVE records
        // the start point.
        val startPoint = Point()
        binding.recyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    if (startPoint.x == 0 && startPoint.y == 0) {
                        startPoint.set(event.rawX.toInt(), event.rawY.toInt())
                    }
                    if (isFabVisible() && hasMovedBeyondSlop(startPoint, event)) {
                        hideFab(startPoint, event)
                    }
                    if (popupMenu != null && hasMovedBeyondSlop(startPoint, event)) {
                        popupMenu?.dismiss()
                        popupMenu = null
                        // 让事件继续传递
                        return@setOnTouchListener false
                    }
                    // The listener never consumes events, so the RecyclerView and ItemTouchHelper
                    // still receive them.
                    return@setOnTouchListener false
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // Ending a gesture resets the start point and brings the fab back.
                    startPoint.set(0, 0)
                    showFab()
                    return@setOnTouchListener false
                }
            }
            false
        }
    }

    /**
     * True when either axis passes 80; start (100,100) and raw (150,190) gives a y distance of 90,
     * so it is true.
     */
    private fun hasMovedBeyondSlop(
        startPoint: Point,
        event: MotionEvent,
    ) = kotlin.math.abs(startPoint.x - event.rawX) > 80f ||
            kotlin.math.abs(startPoint.y - event.rawY) > 80f

    private fun hideFab(startPoint: Point, event: MotionEvent) {
        // These helpers cast the host to MainActivity, which throws ClassCastException under any
        // other host.
        val mainActivity = mActivity as MainActivity
        mainActivity.animateFab(false)
    }

    private fun showFab() {
        val mainActivity = mActivity as MainActivity
        mainActivity.animateFab(true)
    }

    private fun isFabVisible(): Boolean {
        val mainActivity = mActivity as MainActivity
        return mainActivity.isFabVisible()
    }

    fun refreshInstalledApps() {
        viewModel.getInstalledApps(position)
    }

    private fun observeViewModel() {
        binding.stateView.showLoading()
        viewModel.getInstalledApps(position)
        // A null list is ignored; an empty one shows the empty state.
        viewModel.appsLiveData.observe(viewLifecycleOwner) { apps ->
            if (apps != null) {
                adapter.setItems(apps)
                if (apps.isEmpty()) {
                    binding.stateView.showEmpty()
                } else {
                    binding.stateView.showContent()
                }
            }
        }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            if (!TextUtils.isEmpty(result)) {
                hideLoading()
                ToastHelper.showToast(mActivity, result)
                viewModel.getInstalledApps(position)
                refreshMain()
            }
        }
        viewModel.launchLiveData.observe(viewLifecycleOwner) { ok ->
            if (ok == null) return@observe
            hideLoading()
            if (!ok) ToastHelper.showStringToast(R.string.start_fail)
        }

        viewModel.updateSortLiveData.observe(viewLifecycleOwner) { _ ->
            if (::adapter.isInitialized) {
                viewModel.updateApkOrder(position, adapter.items)
            }
        }
    }

    private fun setupItemMenu() {
        adapter.setItemLongClickListener { view, item, _ ->
            popupMenu = PopupMenu(mActivity, view, 0).apply {
                inflate(R.menu.app_menu)
                setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.app_remove -> {
                            // Checked items are not removed; a toast is shown instead of the
                            // uninstall dialog.
                            if (item.checked) {
                                ToastHelper.showStringToast(R.string.uninstall_module_toast)
                            } else {
                                showUninstallDialog(item)
                            }
                        }

                        R.id.app_clear -> {
                            showClearDialog(item)
                        }

                        R.id.app_stop -> {
                            showStopDialog(item)
                        }

                        else -> {}
                    }
                    // Every menu id, including unknown ones, is reported as handled.
                    true
                }
            }.also {
                it.show()
            }
        }
    }

    private fun showStopDialog(item: AppInfo) {
        val dialog = MaterialDialog(mActivity)
        dialog.title(R.string.app_stop)
        val msg = getString(R.string.app_stop_hint, item.name)
        dialog.message(text = msg)
        dialog.positiveButton(R.string.done) {
            // The toast appears right after the call returns, with no result from BridgeApi
            // checked.
            BridgeApi.stopPackage(position, item.packageName, "")
            val msg = getString(R.string.is_stop, item.name)
            ToastHelper.showAppToast(msg)
        }
        dialog.negativeButton(R.string.cancel)
        dialog.show()
    }

    private fun showClearDialog(item: AppInfo) {
        val dialog = MaterialDialog(mActivity)
        dialog.title(R.string.app_clear)
        val msg = getString(R.string.app_clear_hint, item.name)
        dialog.message(text = msg)
        dialog.positiveButton(R.string.done) {
            showLoading()
            // The package is stopped before its data is cleared; the overlay is hidden once
            // resultLiveData delivers a message.
            BridgeApi.stopPackage(position, item.packageName, "")
            viewModel.clearApkData(item.packageName, position)
        }
        dialog.negativeButton(R.string.cancel)
        dialog.show()
    }

    private fun showUninstallDialog(item: AppInfo) {
        val dialog = MaterialDialog(mActivity)
        dialog.title(R.string.uninstall_app)
        val msg = getString(R.string.uninstall_app_hint, item.name)
        dialog.message(text = msg)
        dialog.positiveButton(R.string.done) {
            showLoading()
            // Loading stays up until the uninstall result reaches resultLiveData.
            viewModel.unInstall(item.packageName, position)
        }
        dialog.negativeButton(R.string.cancel)
        dialog.show()
    }

    /**
     * Public entry for installs; like the other requests, it ends through the resultLiveData
     * observer.
     */
    fun requestInstall(packageName: String) {
        showLoading()
        viewModel.install(packageName, position)
    }

    private fun launchPendingApk() {
        showLoading()
        PackageUtils.verifyPackageIntegrity(pendingPackage, position)
        StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
        viewModel.launchApk(pendingPackage, pendingPosition)
        // Cleared after the request so later resumes do not launch again.
        pendingLaunch = false
    }

    private fun showLoading() {
        val activity = mActivity
        // Hosts that are not a LoadingActivity get no overlay, and the call does nothing.
        if (activity is LoadingActivity) {
            activity.showLoading()
        }
    }

    private fun hideLoading() {
        val activity = mActivity
        if (activity is LoadingActivity) {
            activity.hideLoading()
        }
    }

    private fun refreshMain() {
        // Asks the host to refresh all its pages after a result changes this page's app list.
        val mainActivity = mActivity as MainActivity
        mainActivity.refreshPages()
    }

}
