/*
 * Lets the user choose an installed app, an installed module or a picked content item, and returns
 * its package name or URI string as the activity result. onCreate sets up the toolbar, the
 * recycler adapter and the search view. loadData then builds the previewer, asks it for modules or
 * apps depending on an intent extra, and observes its loading and list LiveData. Each loaded list
 * replaces apps and is filtered by the search text into the adapter. A row click and a picked URI
 * both end in finishWithResult, and onStop resets both LiveData values and detaches the observers.
 */
package com.live.assist.view.list

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityListBinding
import app.device.ActivityGate
import app.model2.MenuEntry as AppItem
import app.prefs.PrefsManager
import cbfg.rvadapter.RVAdapter
import codec.StringDecryptor
import com.ferfalk.simplesearchview.SimpleSearchView
import com.live.assist.R
import multispace.multiapp.clone.util.ViewFactory
import multispace.multiapp.clone.view.list.InstalledListPreviewer
import multispace.multiapp.clone.view.base.BaseActivity
import androidx.activity.result.contract.ActivityResultContracts

class ListActivity : BaseActivity() {

    // The binding is created through its static factory that takes a LayoutInflater
    private val binding by lazy {
        ActivityListBinding.inflate(layoutInflater)
    }

    private lateinit var viewModel: InstalledListPreviewer
    /**
     * The full, unfiltered list. filterApps always filters from this list, so widening a query
     * brings rows back. It starts empty, so filtering before the first load yields no rows.
     */
    private var apps: List<AppItem> = ArrayList()

    private lateinit var adapter: RVAdapter<AppItem>

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. A cancelled pick delivers null, which onUriPicked ignores.
     */
    private val pickLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onUriPicked(uri) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar, R.string.installed_app, true)

        // A row click returns that row's package name and closes the screen.
        adapter = RVAdapter<AppItem>(this, PackageListAdapter())
            .bind(binding.recyclerView)
            .setItemClickListener { _, item: AppItem, _ ->
                finishWithPackage(item.packageName)
            }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        setupSearchView()
        loadData()

        // Sets a boolean preference to true each time the screen is created.
        PrefsManager.getInstance().putBoolean(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), true)

        ActivityGate.shouldShowWithCooldown(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_list, menu)

        val searchItem = menu!!.findItem(R.id.list_search)
        binding.searchView.setMenuItem(searchItem)

        return true
    }

    private fun onSearchQuery(query: String) {
        filterApps(query)
    }

    /**
     * A null list, such as the one onStop posts, is skipped. A new list clears the search text and
     * shows every item. An empty list switches stateView to its empty state instead of content.
     */
    private fun onAppsLoaded(appList: List<AppItem>?) {
        appList ?: return

        apps = appList
        binding.searchView.setQuery("", false)
        filterApps("")

        if (appList.isNotEmpty()) {
            binding.stateView.showContent()
            viewModel.previewInstalledList()
        } else {
            binding.stateView.showEmpty()
        }
    }

    private fun setupSearchView() {
        binding.searchView.setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(newText: String): Boolean = true

            override fun onQueryTextChange(newText: String): Boolean {
                onSearchQuery(newText)
                return true
            }

            override fun onQueryTextCleared(): Boolean = true
        })
    }

    /**
     * An item matches if its title or package name contains the query, ignoring case, so "MAP"
     * matches a title "Maps". An empty query matches every item.
     */
    private fun filterApps(query: String) {
        val filteredApps = apps.filter { app ->
            app.title.contains(query, ignoreCase = true)
                    || app.packageName.contains(query, ignoreCase = true)
        }

        adapter.setItems(filteredApps)
    }

    private fun finishWithPackage(packageName: String) = finishWithResult(packageName)

    private fun onUriPicked(uri: Uri?) {
        uri ?: return
        finishWithResult(uri.toString())
    }

    /**
     * The value is stored in this activity's own intent, which is then handed to setResult. The
     * soft keyboard is hidden from the decor view's window, if there is one, before finishing.
     */
    private fun finishWithResult(result: String) {
        intent.putExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), result)
        setResult(RESULT_OK, intent)

        val imm = getSystemService(InputMethodManager::class.java) as InputMethodManager
        window.peekDecorView()?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }

        finish()
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) binding.stateView.showLoading() else binding.stateView.showContent()
    }

    /**
     * While search is open, back only closes the search; a second press leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.searchView.isSearchOpen) {
            binding.searchView.closeSearch()
        } else {
            super.onBackPressed()
        }
    }

    private fun loadData() {

        viewModel = InstalledListPreviewer(ViewFactory.listRepository)

        // The module flag defaults to false and the type defaults to 0 when the extras are absent;
        // type is used only for the app list.
        val module = intent.getBooleanExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), false)
        val type = intent.getIntExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), 0)

        viewModel.previewInstalledList()

        if (module) {
            viewModel.getInstalledModules()
            binding.toolbarLayout.toolbar.setTitle(R.string.installed_module)
        } else {
            viewModel.getInstallAppList(type)
            binding.toolbarLayout.toolbar.setTitle(R.string.installed_app)
        }

        // These observers are bound to this activity's lifecycle, so updates arrive only while it
        // is started.
        viewModel.loadingLiveData.observe(this) { isLoading -> onLoadingChanged(isLoading) }
        viewModel.appsLiveData.observe(this) { appList -> onAppsLoaded(appList) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the choose item launches the content picker. True is returned for every item,
        // without calling super.
        if (item.itemId == R.id.list_choose) {
            pickLauncher.launch(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
        }
        return true
    }

    /**
     * Puts the previewer back into a loading state with no list and removes this activity's
     * observers. postValue applies the values later on the main thread.
     */
    override fun onStop() {
        super.onStop()
        viewModel.loadingLiveData.postValue(true)
        viewModel.loadingLiveData.removeObservers(this)

        viewModel.appsLiveData.postValue(null)
        viewModel.appsLiveData.removeObservers(this)
    }

    companion object {
        /**
         * Only the module flag is put in the intent, so loadData reads a type of 0.
         */
        fun start(context: Context, module: Boolean) {
            Intent(context, ListActivity::class.java).apply {
                putExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), module)
                context.startActivity(this)
            }
        }
    }
}
