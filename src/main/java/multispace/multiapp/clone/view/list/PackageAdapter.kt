package multispace.multiapp.clone.view.list

import android.view.View
import android.view.ViewGroup

import cbfg.rvadapter.o00oo0O0_2
import cbfg.rvadapter.o00oo0OO_2

import multispace.multiapp.clone.R

import app.model2.MenuEntry

import app.ui.layout.ItemPackageBinding

class PackageAdapter : o00oo0O0_2() {
    override fun o00oOOo0(parent: ViewGroup?, viewType: Int, item: Any): o00oo0OO_2<out Any> {
        return PackageViewHolder(o00oOooO(R.layout.item_package, parent))
    }

    class PackageViewHolder(itemView: View) : o00oo0OO_2<MenuEntry>(itemView) {

        val binding = ItemPackageBinding.bind(itemView)

        override fun o00oOOoO(data: MenuEntry, isSelected: Boolean, payload: Any?) {
            binding.icon.setImageDrawable(data.icon)
            binding.name.setText(data.title)
            binding.packageName.setText(data.summary)
            binding.cornerLabel.visibility = if (data.selected) View.VISIBLE else View.GONE
        }
    }
}
