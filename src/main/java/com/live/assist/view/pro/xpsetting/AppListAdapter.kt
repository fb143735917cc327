/*
 * Fills each menu row's icon, title, subtitle and switch from a MenuItem2, and writes later switch
 * changes back into that item's checked flag. The factory returns this same holder for every view
 * type.
 */
package com.live.assist.view.pro.xpsetting

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.ItemViewHolder
import ui.rvadapter.ViewHolderFactory
import com.live.assist.R
import app.ui.layout.ItemXpBinding
import app.model.MenuItem2

class AppListAdapter : ViewHolderFactory() {
	override fun createViewHolder(parent: ViewGroup?, viewType: Int, item: Any): ItemViewHolder<out Any> {
		return AppItemHolder(R.layout.item_xp to parent)
	}

	class AppItemHolder(view: View) : ItemViewHolder<MenuItem2>(view) {
		val binding: ItemXpBinding = ItemXpBinding.bind(view)

		override fun setContent(item: MenuItem2, changed: Boolean, payload: Any?) {
			binding.icon.setImageDrawable(item.iconDrawable)
			binding.name.setText(item.titleText)
			binding.desc.setText(item.subtitleText)
			// The old listener must be removed before setting isChecked, or on a recycled row it
			// would write this item's state back into the row's previous item.
			binding.enable.setOnCheckedChangeListener(null)
			binding.enable.isChecked = item.checked
			binding.enable.setOnCheckedChangeListener { buttonView, isChecked -> item.checked = binding.enable.isChecked }
		}
	}
}
