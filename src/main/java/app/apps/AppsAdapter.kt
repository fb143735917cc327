package app.apps

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.o0O0OoO_2
import ui.rvadapter.o0O0o000_2
import com.live.assist.R
import app.databinding.ItemFakeBinding
import app.model.LocationEntry

class AppsAdapter : o0O0o000_2() {

    override fun o0O0OOoO(parent: ViewGroup?, viewType: Int, item: Any): o0O0OoO_2<out Any> {
        return AppViewHolder(o0O0Oo0(R.layout.item_fake, parent))
    }

    class AppViewHolder(itemView: View) : o0O0OoO_2<LocationEntry>(itemView) {
        val binding = ItemFakeBinding.bind(itemView)

        override fun o0O0OOoo(data: LocationEntry, selected: Boolean, payload: Any?) {
            binding.icon.setImageDrawable(data.icon)
            binding.name.setText(data.name)
            binding.cornerLabel.visibility = View.VISIBLE
        }
    }
}
