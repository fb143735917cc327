/*
 * Supplies view holders for a recycler list of packages: the factory ignores the view type and
 * item, creating a PackageViewHolder every time, which fills its icon, title and package name from
 * a MenuEntry and shows the corner label only for selected entries.
 */
package com.live.assist.view.list

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.ItemViewHolder
import ui.rvadapter.ViewHolderFactory
import com.live.assist.R
import app.databinding.ItemPackageBinding
import app.model2.MenuEntry

class PackageListAdapter : ViewHolderFactory() {

    override fun createViewHolder(parent: ViewGroup?, viewType: Int, item: Any): ItemViewHolder<out Any> {
        return PackageViewHolder(R.layout.item_package to parent)
    }

    class PackageViewHolder(view: View) : ItemViewHolder<MenuEntry>(view) {
        /**
         * Bound once per holder, so each setContent call reuses these views instead of looking
         * them up again.
         */
        val binding: ItemPackageBinding = ItemPackageBinding.bind(view)
        override fun setContent(item: MenuEntry, changed: Boolean, payload: Any?) {
            binding.icon.setImageDrawable(item.icon)
            binding.name.setText(item.title)
            binding.packageName.setText(item.packageName)
            // GONE rather than INVISIBLE, so unselected rows reserve no space for the label.
            binding.cornerLabel.visibility = if (item.selected) View.VISIBLE else View.GONE
        }

    }
}
