package multispace.multiapp.clone.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import multispace.multiapp.clone.R
import multispace.multiapp.clone.view.base.BaseActivity
import update.UpdateManager

/** About: the app's version and, when an update is needed, the update notice with a button to the store. */
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setupToolbar(findViewById(R.id.toolbar)!!, R.string.about, true)

        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.version)!!.text = "${getString(R.string.app_name)} $version"

        val updates = UpdateManager.getInstance()
        if (intent.getBooleanExtra(EXTRA_UPDATE, false) || updates.needsUpdate()) {
            findViewById<View>(R.id.update_container)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.update_details)!!.text = updates.message + updates.noticeText
            findViewById<View>(R.id.update_btn)!!.setOnClickListener { updates.openStore() }
        }
    }

    companion object {
        private const val EXTRA_UPDATE = "update"

        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }

        fun startWithUpdate(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java).putExtra(EXTRA_UPDATE, true))
        }
    }
}
