package multispace.multiapp.clone.view.gms

import android.view.View
import android.view.ViewGroup
import cbfg.rvadapter.o00oo0O0_2
import cbfg.rvadapter.o00oo0OO_2
import multispace.multiapp.clone.R
import app.model2.Toggle
import binding.AnalyticsHelper

class GmsAdapter : o00oo0O0_2() {

    override fun o00oOOo0(
        viewGroup: ViewGroup?,
        i: Int,
        extraArgs: Any,
    ): o00oo0OO_2<out Any> {
        return GmsViewHolder(o00oOooO(R.layout.item_gms, viewGroup))
    }

    class GmsViewHolder(itemView: View) :
        o00oo0OO_2<Toggle>(itemView) {

        val binding: AnalyticsHelper = AnalyticsHelper.bind(itemView)

        override fun o00oOOoO(item: Toggle, i: Boolean, obj: Any?) {
            binding.tvTitle.text = item.title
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
