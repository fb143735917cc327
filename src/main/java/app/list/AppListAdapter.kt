package app.list

import android.view.View
import android.view.ViewGroup
import app.model2.AppEntry
import app.ui.layout.FakeItemBinding
import cbfg.rvadapter.o00oo0O0_2
import cbfg.rvadapter.o00oo0OO_2
import multispace.multiapp.clone.R

class AppListAdapter : o00oo0O0_2() {
    override fun o00oOOo0(
        parent: ViewGroup?,
        viewType: Int,
        item: Any
    ): o00oo0OO_2<out Any> {
        return AppViewHolder(o00oOooO(R.layout.item_fake, parent))
    }

    class AppViewHolder(v: View)
        : o00oo0OO_2<AppEntry>(v) {
        @JvmField
        val binding: FakeItemBinding = FakeItemBinding.bind(v)

        override fun o00oOOoO(data: AppEntry, isInEditMode: Boolean, emit: Any?) {
            binding.icon.setImageDrawable(data.icon)
            binding.name.text = data.packageName
            binding.cornerLabel.visibility = View.VISIBLE
        }
    }
}
