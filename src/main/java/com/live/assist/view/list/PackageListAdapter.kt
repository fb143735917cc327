package com.live.assist.view.list

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.o0O0OoO_2
import ui.rvadapter.o0O0o000_2
import com.live.assist.R
import app.databinding.ItemPackageBinding
import model.PackageItem

class PackageListAdapter : o0O0o000_2() {

    override fun o0O0OOoO(parent: ViewGroup?, viewType: Int, data: Any): o0O0OoO_2<out Any> {
        val view = o0O0Oo0(R.layout.item_package, parent)
        return PackageViewHolder(view)
    }

    class PackageViewHolder(view: View) : o0O0OoO_2<PackageItem>(view) {
        val binding: ItemPackageBinding = ItemPackageBinding.bind(view)
        override fun o0O0OOoo(item: PackageItem, needSetClickListener: Boolean, payloads: Any?) {
            binding.icon.setImageDrawable(item.icon)
            binding.name.setText(item.title)
            binding.packageName.setText(item.subtitle)
            binding.cornerLabel.visibility = if (item.selected) View.VISIBLE else View.GONE
        }

    }
}
