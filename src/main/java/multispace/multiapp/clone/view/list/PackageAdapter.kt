/*
 * Shows installed-app entries in a recycler list: the factory makes one kind of holder for every
 * item, and each holder fills its icon, title, package name and corner label from a MenuEntry.
 */
package multispace.multiapp.clone.view.list

import android.view.View
import android.view.ViewGroup

import ui.rvadapter.ViewHolderFactory
import ui.rvadapter.ItemViewHolder

import multispace.multiapp.clone.R

import app.model2.MenuEntry

import app.databinding.ItemPackageBinding

class PackageAdapter : ViewHolderFactory() {
    override fun createViewHolder(parent: ViewGroup?, viewType: Int, item: Any): ItemViewHolder<out Any> {
        // The view type and item are not used, so every row gets the same holder and layout.
        return PackageViewHolder(R.layout.item_package to parent)
    }

    class PackageViewHolder(itemView: View) : ItemViewHolder<MenuEntry>(itemView) {

        /**
         * Bound once per holder and reused on each later setContent call.
         */
        val binding = ItemPackageBinding.bind(itemView)

        override fun setContent(data: MenuEntry, isSelected: Boolean, payload: Any?) {
            binding.icon.setImageDrawable(data.icon)
            binding.name.setText(data.title)
            binding.packageName.setText(data.packageName)
            // The label follows the entry's own selected flag, not the isSelected argument.
            binding.cornerLabel.visibility = if (data.selected) View.VISIBLE else View.GONE
        }
    }
}
