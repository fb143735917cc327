package com.live.assist.view.apps

import android.view.View
import android.view.ViewGroup
import app.databinding.AppItemBinding
import app.model2.AppInfo
import com.live.assist.R
import ui.rvadapter.ItemViewHolder
import ui.rvadapter.ViewHolderFactory

/** A clone in a page's grid: its icon and name, with the corner label on Xposed modules. */
class AppAdapter : ViewHolderFactory() {

    override fun createViewHolder(parent: ViewGroup?, viewType: Int, item: Any): ItemViewHolder<out Any> {
        return AppViewHolder(R.layout.item_app to parent)
    }

    class AppViewHolder(view: View) : ItemViewHolder<AppInfo>(view) {
        val binding: AppItemBinding = AppItemBinding.bind(view)
        override fun setContent(item: AppInfo, changed: Boolean, payload: Any?) {
            binding.icon.setImageDrawable(item.icon)
            binding.name.text = item.name
            binding.cornerLabel.visibility = if (item.checked) View.VISIBLE else View.GONE
        }
    }
}
