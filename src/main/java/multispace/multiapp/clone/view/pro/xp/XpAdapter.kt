/*
 * Binds module rows for a list. Each row shows a module's icon and title, plus how many apps
 * CloneManager reports as enabled for that module's package. Its button opens XpSettingActivity
 * with that package name as an Intent extra. The factory makes one holder per row from the item_xp
 * layout, and the holder's setContent fills the ItemXpBinding views. A separate Adapter reference
 * can be stored and read back.
 */
package multispace.multiapp.clone.view.pro.xp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import ui.rvadapter.ViewHolderFactory
import ui.rvadapter.ItemViewHolder as RVHolder
import app.config.StringFogHelper
import app.info.CloneManager
import app.ui.layout.ItemXpBinding
import app.model2.ModuleInfo
import multispace.multiapp.clone.R
import multispace.multiapp.clone.util.StringResources
import multispace.multiapp.clone.view.pro.xpsetting.XpSettingActivity

class XpAdapter : ViewHolderFactory() {
    override fun createViewHolder(parent: ViewGroup?, viewType: Int, item: Any): RVHolder<out Any> {
        return ItemViewHolder(R.layout.item_xp to parent)
    }

    private var adapter: Adapter? = null

    class ItemViewHolder(view: View) : RVHolder<ModuleInfo>(view) {
        val binding = ItemXpBinding.bind(view)
        override fun setContent(data: ModuleInfo, isSelected: Boolean, payload: Any?) = binding.run {
            icon.setImageDrawable(data.icon)
            name.setText(data.title)
            val enabledNum = CloneManager.getInstance().getEnabledApps(data.packageName).size

            // The enable view stays hidden and enableBtc is always shown, so the settings button
            // is the row's only control.
            enable.visibility = View.GONE
            enableBtc.visibility = View.VISIBLE
            enableBtc.setOnClickListener { openSettings(data, it) }
            // A non-zero count fills apply_for_apps with that number, so 3 enabled apps gives
            // apply_for_apps formatted with "3". A count of zero shows the disable string.
            desc.text = if (enabledNum > 0) StringResources.getAppString(R.string.apply_for_apps, "${enabledNum}") else StringResources.getAppString(R.string.disable)

        }

        private fun openSettings(data: ModuleInfo, view: View?) {
            // This assumes the row's context is an Activity; any other context makes this cast
            // throw.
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
