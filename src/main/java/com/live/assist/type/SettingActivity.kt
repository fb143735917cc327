package com.live.assist.type

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.live.assist.R
import com.live.assist.view.base.BaseActivity
import com.live.assist.view.pay.PayActivity
import app.billing.BillingManager
import app.databinding.ActivitySettingBinding
import app.device.ActivityGate
import app.dialogs.PrivacyDialogHelper
import codec.StringDecryptor

class SettingActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            intent.action = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
            context.startActivity(intent)
        }
    }

    // The binding's static inflater is looked up by name and called reflectively
    private val binding by lazy {
        ActivitySettingBinding::class.java
            .getMethod(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySettingBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar, R.string.vc_setting, isChildPage = true)


        val isFromPurchase = intent.getBooleanExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), false)
        o0O0OooO().o00oOo0O()
            .o00oo00O(R.id.fragment, CameraSettingsFragment.newInstance(isFromPurchase))
            .o00oOOo0()

        ActivityGate.shouldShowThird(this)
        if (isFromPurchase && !BillingManager.getInstance().isPremium()) {
            PrivacyDialogHelper.showConfirmDialog(
                context = this,
                listener = object : PrivacyDialogHelper.DialogCallback {
                    override fun onNext() {
                    }

                    override fun onDecline() {
                        finish()
                    }

                    override fun onAgree() {
                        PayActivity.launch(this@SettingActivity)
                    }

                }
            )
        }
    }
}
