/*
 * Settings screen that hosts CameraSettingsFragment and can offer a payment dialog. start launches
 * it with an action from StringDecryptor. onCreate sets up the toolbar, reads a purchase flag from
 * the intent, installs the fragment with that flag and calls ActivityGate.shouldShowThird. If the
 * flag is set and the user is not premium, it shows a confirm dialog that can lead to PayActivity.
 */
package com.live.assist.type

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.live.assist.R
import multispace.multiapp.clone.view.base.BaseActivity
import com.live.assist.view.pay.PayActivity
import app.billing.BillingManager
import app.databinding.ActivitySettingBinding
import app.device.ActivityGate
import dialog.AppDialogs as PrivacyDialogHelper
import multispace.multiapp.clone.type.CameraProtectFragment as CameraSettingsFragment
import codec.StringDecryptor

class SettingActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            intent.action = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
            context.startActivity(intent)
        }
    }

    // The binding comes from its static inflate method
    private val binding by lazy {
        ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding.root here is what triggers the lazy inflation, so the binding exists
        // before the toolbar lookup below.
        setContentView(binding.root)

        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar, R.string.vc_setting, homeAsUp = true)


        // The flag is false when the extra is absent, so a plain start both skips the dialog and
        // passes false to the fragment.
        val isFromPurchase = intent.getBooleanExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), false)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, CameraSettingsFragment.newInstance(isFromPurchase))
            .commit()

        ActivityGate.shouldShowThird(this)
        // Both conditions must hold: a premium user opened from a purchase flow sees no dialog.
        if (isFromPurchase && !BillingManager.getInstance().isPremium()) {
            PrivacyDialogHelper.showConfirmDialog(
                this,
                object : PrivacyDialogHelper.Callback {
                    // Choosing later dismisses the dialog and leaves the settings screen open.
                    override fun onLater() {
                    }

                    override fun onDisagree() {
                        // Disagreeing closes the settings screen entirely.
                        finish()
                    }

                    override fun onAgree() {
                        // The outer activity is passed here because a bare this would refer to the
                        // anonymous callback.
                        PayActivity.launch(this@SettingActivity)
                    }

                }
            )
        }
    }
}
