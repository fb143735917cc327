package multispace.multiapp.clone.view.pro.xpsetting

import android.view.View
import android.view.ViewGroup
import cbfg.rvadapter.RVHolder
import cbfg.rvadapter.RVHolderFactory
import app.model2.AppInfo
import app.ui.layout.ItemXpBinding
import multispace.multiapp.clone.R

class XpItemDelegate : RVHolderFactory() {
    override fun createViewHolder(parent: ViewGroup?, viewType: Int, item: Any): RVHolder<out Any> {
        return XpItemHolder(inflate(R.layout.item_xp, parent))
    }

    class XpItemHolder(itemView: View) : RVHolder<AppInfo>(itemView) {
        val binding: ItemXpBinding = ItemXpBinding.bind(itemView)

        override fun setContent(m: AppInfo, isSelected: Boolean, payloads: Any?) {
            // 先移除旧监听器，避免复用时改写上一个条目的状态
            binding.enable.setOnCheckedChangeListener(null)
            binding.icon.setImageDrawable(m.icon)
            binding.name.text = m.name
            binding.desc.text = m.path
            binding.enable.isChecked = m.checked
            // 在 ViewHolder 中绑定数据
            binding.enable.setOnCheckedChangeListener { _, isChecked ->
                m.checked = binding.enable.isChecked
            }
        }

    }
}
