package multispace.multiapp.clone.view.pro.xp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import cbfg.rvadapter.o00oo0O0_2
import cbfg.rvadapter.o00oo0OO_2
import app.config.StringFogHelper
import app.info.CloneManager
import layout.DeviceConstants
import multispace.multiapp.clone.view.pro.xp.ModuleInfo
import multispace.multiapp.clone.R
import multispace.multiapp.clone.util.StringResources
import multispace.multiapp.clone.view.pro.xpsetting.XpSettingActivity

class XpAdapter : o00oo0O0_2() {
    override fun o00oOOo0(parent: ViewGroup?, viewType: Int, item: Any): o00oo0OO_2<out Any?> {
        return ItemViewHolder(o00oOooO(R.layout.item_xp, parent))
    }

    private var adapter: Adapter? = null

    class ItemViewHolder(view: View) : o00oo0OO_2<ModuleInfo>(view) {
        val binding = DeviceConstants.bind(view)
        override fun o00oOOoO(data: ModuleInfo, isSelected: Boolean, payload: Any?) = binding.run {
            icon.setImageDrawable(data.icon)
            name.setText(data.name)
            val enabledNum = CloneManager.getInstance().getEnabledApps(data.packageName).size

            enable.visibility = View.GONE
            enableBtc.visibility = View.VISIBLE
            enableBtc.setOnClickListener { openSettings(data, it) }
            desc.text = if (enabledNum > 0) StringResources.getAppString(R.string.apply_for_apps, "${enabledNum}") else StringResources.getAppString(R.string.disable)

        }

        private fun openSettings(data: ModuleInfo, it: View?) {
            val activity = itemView.context as Activity
            activity.startActivity(Intent(activity, XpSettingActivity::class.java).apply {
                putExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()),
                        data.packageName)
            })
        }
    }

    fun getAdapter(): Adapter? {
        return adapter
    }

    fun setAdapter(adapter: Adapter?) {
        this.adapter = adapter
    }
}
