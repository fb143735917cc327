/*
 * Builds list rows showing an app's icon, name and package name with a checkbox. Each recycled row
 * is rebound in setContent, and the checkbox writes its state back into the AppInfo bound to that
 * row.
 */
package multispace.multiapp.clone.view.pro.xpsetting

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.ItemViewHolder
import ui.rvadapter.ViewHolderFactory
import app.model2.AppInfo
import app.ui.layout.ItemXpBinding
import multispace.multiapp.clone.R

class XpItemDelegate : ViewHolderFactory() {
    override fun createViewHolder(parent: ViewGroup?, viewType: Int, item: Any): ItemViewHolder<out Any> {
        return XpItemHolder(R.layout.item_xp to parent)
    }

    class XpItemHolder(itemView: View) : ItemViewHolder<AppInfo>(itemView) {
        val binding: ItemXpBinding = ItemXpBinding.bind(itemView)

        override fun setContent(info: AppInfo, isSelected: Boolean, payloads: Any?) {
            // 先移除旧监听器，避免复用时改写上一个条目的状态
            binding.enable.setOnCheckedChangeListener(null)
            binding.icon.setImageDrawable(info.icon)
            binding.name.text = info.name
            binding.desc.text = info.packageName
            // This is set before the new listener is attached, so the programmatic change cannot
            // write into any item.
            binding.enable.isChecked = info.checked
            // 在 ViewHolder 中绑定数据
            binding.enable.setOnCheckedChangeListener { _, isChecked ->
                info.checked = binding.enable.isChecked
            }
        }

    }
}
