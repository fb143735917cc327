/*
 * Shows a settings screen that hosts CameraProtectFragment. onCreate inflates the layout, sets up
 * the toolbar and reads a boolean extra. It then places the fragment with that flag and runs
 * AccessGate.checkAccessDefault. If the flag is set and the user is not premium, a confirm dialog
 * offers three choices: agree opens PayActivity, disagree closes the screen, and later keeps it
 * open.
 */
package multispace.multiapp.clone.type

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.billing.BillingManager
import app.databinding.ActivitySettingBinding
import app.config.StringFogHelper
import dialog.AppDialogs as PrivacyDialogs
import multispace.multiapp.clone.R
import multispace.multiapp.clone.util.AccessGate
import multispace.multiapp.clone.view.base.BaseActivity
import multispace.multiapp.clone.view.pay.PayActivity

class SettingActivity : BaseActivity() {
    // The binding's static factory is called with this activity's inflater
    val binding: ActivitySettingBinding by lazy {
        ActivitySettingBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java).apply {
                // start() puts no extras on the intent, so an activity opened this way reads the
                // flag below as false.
                action = StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
            }
            context.startActivity(intent)
        }
    }

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar, R.string.vc_setting, true)
        // A missing extra gives false, so the fragment gets false and the purchase dialog is
        // skipped.
        val isClickCamera =
            intent.getBooleanExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), false)

        // replace swaps out any fragment already in R.id.fragment, so a recreated activity does
        // not stack a second copy.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment,
                CameraProtectFragment.newInstance(isClickCamera)
            )
            .commit()

        AccessGate.checkAccessDefault(this)

        // The dialog needs both the flag and a non-premium user.
        if (isClickCamera && !BillingManager.getInstance().isPremium()) {
            PrivacyDialogs.showConfirmDialog(this@SettingActivity, object : PrivacyDialogs.Callback {
                override fun onDisagree() {
                    finish()
                }

                override fun onAgree() {
                    PayActivity.start(this@SettingActivity)
                }

                // Later leaves the user on the settings screen with nothing else done.
                override fun onLater() {}

            })
        }

    }
}
