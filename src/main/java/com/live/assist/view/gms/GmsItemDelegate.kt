package com.live.assist.view.gms

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.o0O0OoO_2
import ui.rvadapter.o0O0o000_2
import com.live.assist.R
import app.databinding.ItemGmsBinding
import app.model.ItemInfo

class GmsItemDelegate : o0O0o000_2() {

    override fun o0O0OOoO(parent: ViewGroup?, viewType: Int, item: Any): o0O0OoO_2<out Any> {
        return GmsViewHolder(o0O0Oo0(R.layout.item_gms, parent))
    }

    class GmsViewHolder(itemView: View) : o0O0OoO_2<ItemInfo>(itemView) {
        @JvmField
        val binding = ItemGmsBinding.bind(itemView)

        override fun o0O0OOoo(item: ItemInfo, selected: Boolean, payLoad: Any?) {

            binding.tvTitle.text = item.label

            binding.checkbox.isChecked = item.enabled

            // Only user-initiated toggles forward the click to the whole row
            binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->

                if (buttonView.isPressed) {

                    binding.root.performClick()

                }

            }

        }

    }
}
