package com.live.assist.view.pro.xpsetting

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.o0O0OoO_2
import ui.rvadapter.o0O0o000_2
import com.live.assist.R
import databinding.ItemXpBinding
import app.model.MenuItem2

class AppListAdapter : o0O0o000_2() {
	override fun o0O0OOoO(parent: ViewGroup?, viewType: Int, data: Any): o0O0OoO_2<out Any> {
		return AppItemHolder(o0O0Oo0(R.layout.item_xp, parent))
	}

	class AppItemHolder(view: View) : o0O0OoO_2<MenuItem2>(view) {
		val binding: ItemXpBinding = ItemXpBinding.bind(view)

		override fun o0O0OOoo(item: MenuItem2, isSelected: Boolean, data: Any?) {
			binding.icon.setImageDrawable(item.icon)
			binding.name.setText(item.title)
			binding.desc.setText(item.subtitle)
			binding.enable.isChecked = item.isChecked
			binding.enable.setOnCheckedChangeListener { buttonView, isChecked -> item.isChecked = binding.enable.isChecked }
		}
	}
}
