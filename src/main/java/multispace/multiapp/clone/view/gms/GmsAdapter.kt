/*
 * Supplies the rows for the list: each row shows a Toggle's title and selected state, and a
 * checkbox change made by a user's press is passed on as a click on the row's root view, so
 * whatever handles row clicks decides the reaction.
 */
package multispace.multiapp.clone.view.gms

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.ViewHolderFactory
import ui.rvadapter.ItemViewHolder
import multispace.multiapp.clone.R
import app.model2.Toggle
import app.databinding.ItemGmsBinding

class GmsAdapter : ViewHolderFactory() {

    override fun createViewHolder(
        viewGroup: ViewGroup?,
        viewType: Int,
        extraArgs: Any,
    ): ItemViewHolder<out Any> {
        return GmsViewHolder(R.layout.item_gms to viewGroup)
    }

    class GmsViewHolder(itemView: View) :
        ItemViewHolder<Toggle>(itemView) {

        /**
         * The binding is made once per holder and reused by every later setContent call on the
         * same row.
         */
        val binding: ItemGmsBinding = ItemGmsBinding.bind(itemView)

        override fun setContent(item: Toggle, changed: Boolean, payload: Any?) {
            binding.tvTitle.text = item.title
            // A listener left from an earlier bind may still be attached here and will fire, but
            // it does nothing because the button is not pressed.
            binding.checkbox.isChecked = item.selected
            // Only user taps on the checkbox are forwarded to the row's click handling
            binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    binding.root.performClick()
                }
            }
        }
    }
}
