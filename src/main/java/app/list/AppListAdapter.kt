/*
 * Binds AppEntry items into recycler rows through ItemFakeBinding, which is bound once per holder
 * from its view. Each bind writes the icon, package name and corner-label visibility.
 */
package app.list

import android.view.View
import android.view.ViewGroup
import app.model2.AppEntry
import app.databinding.ItemFakeBinding
import ui.rvadapter.ViewHolderFactory
import ui.rvadapter.ItemViewHolder
import multispace.multiapp.clone.R

class AppListAdapter : ViewHolderFactory() {
    override fun createViewHolder(
        parent: ViewGroup?,
        viewType: Int,
        item: Any
    ): ItemViewHolder<out Any> {
        return AppViewHolder(R.layout.item_fake to parent)
    }

    class AppViewHolder(v: View)
        : ItemViewHolder<AppEntry>(v) {
        @JvmField
        val binding: ItemFakeBinding = ItemFakeBinding.bind(v)

        /**
         * Shows the package name, not a display label, and sets the corner label visible on every
         * bind, so a reused holder shows it too.
         */
        override fun setContent(data: AppEntry, isSelected: Boolean, payload: Any?) {
            binding.icon.setImageDrawable(data.icon)
            binding.name.text = data.packageName
            binding.cornerLabel.visibility = View.VISIBLE
        }
    }
}
