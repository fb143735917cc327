package com.live.assist.view.list

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.ItemViewHolder
import ui.rvadapter.ViewHolderFactory
import com.live.assist.R
import app.databinding.ItemPackageBinding
import app.model2.MenuEntry

class PackageListAdapter : ViewHolderFactory() {

    override fun createViewHolder(parent: ViewGroup?, viewType: Int, data: Any): ItemViewHolder<out Any> {
        val view = R.layout.item_package to parent
        return PackageViewHolder(view)
    }

    class PackageViewHolder(view: View) : ItemViewHolder<MenuEntry>(view) {
        val binding: ItemPackageBinding = ItemPackageBinding.bind(view)
        override fun setContent(item: MenuEntry, needSetClickListener: Boolean, payloads: Any?) {
            binding.icon.setImageDrawable(item.icon)
            binding.name.setText(item.title)
            binding.packageName.setText(item.packageName)
            binding.cornerLabel.visibility = if (item.selected) View.VISIBLE else View.GONE
        }

    }
}
