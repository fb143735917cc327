/*
 * Binds one list row to an ItemInfo, showing its label and enabled state in a checkbox; the
 * factory makes the holder and setContent fills it on each bind.
 */
package com.live.assist.view.gms

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.ItemViewHolder
import ui.rvadapter.ViewHolderFactory
import com.live.assist.R
import app.databinding.ItemGmsBinding
import app.model.ItemInfo

class GmsItemDelegate : ViewHolderFactory() {

    override fun createViewHolder(parent: ViewGroup?, viewType: Int, item: Any): ItemViewHolder<out Any> {
        return GmsViewHolder(R.layout.item_gms to parent)
    }

    class GmsViewHolder(itemView: View) : ItemViewHolder<ItemInfo>(itemView) {
        @JvmField
        val binding = ItemGmsBinding.bind(itemView)

        override fun setContent(item: ItemInfo, changed: Boolean, payload: Any?) {

            binding.tvTitle.text = item.label

            // This runs while the listener from an earlier bind may still be attached, but that
            // listener ignores it because the button is not pressed.
            binding.checkbox.isChecked = item.enabled

            // Only user-initiated toggles forward the click to the whole row
            binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->

                if (buttonView.isPressed) {

                    // Hands the toggle to whatever click handling the row itself has.
                    binding.root.performClick()

                }

            }

        }

    }
}
