/*
 * Supplies view holders that show a LocationEntry's icon and name in the item_fake row layout; the
 * factory returns the same holder type whatever the view type or item.
 */
package app.apps

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.ItemViewHolder
import ui.rvadapter.ViewHolderFactory
import com.live.assist.R
import app.databinding.ItemFakeBinding
import app.model.LocationEntry

class AppsAdapter : ViewHolderFactory() {

    override fun createViewHolder(parent: ViewGroup?, viewType: Int, item: Any): ItemViewHolder<out Any> {
        return AppViewHolder(R.layout.item_fake to parent)
    }

    class AppViewHolder(itemView: View) : ItemViewHolder<LocationEntry>(itemView) {
        val binding = ItemFakeBinding.bind(itemView)

        override fun setContent(data: LocationEntry, selected: Boolean, payload: Any?) {
            binding.icon.setImageDrawable(data.icon)
            binding.name.setText(data.name)
            // Shown on every bind and never hidden here.
            binding.cornerLabel.visibility = View.VISIBLE
        }
    }
}
