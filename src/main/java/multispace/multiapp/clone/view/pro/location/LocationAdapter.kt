package multispace.multiapp.clone.view.pro.location

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.location.LocationStore
import app.model2.AppInfo
import app.ui.layout.ItemXpBinding
import cbfg.rvadapter.o00oo0O0_2
import cbfg.rvadapter.o00oo0OO_2
import multispace.multiapp.clone.R
import multispace.multiapp.clone.util.Decimal
import multispace.multiapp.clone.util.Logger2
import multispace.multiapp.clone.util.StringResources

class LocationAdapter : o00oo0O0_2() {
    override fun o00oOOo0(
        parent: ViewGroup?,
        viewType: Int,
        argument: Any
    ): o00oo0OO_2<out Any> {
        return LocationAdapter.LocationViewHolder(
            o00oOooO(
                R.layout.item_xp,
                parent
            )
        )
    }

    class LocationViewHolder(itemView: View) : o00oo0OO_2<AppInfo>(itemView) {
        val binding: ItemXpBinding = ItemXpBinding.bind(itemView)

        fun isLocationMissing(packageName: String): Boolean {
            val location = LocationStore.instance().getLocation(packageName)
            return location == null || location.latitude == 0.0 && location.longitude == 0.0
        }

        fun hasLocation(packageName: String): Boolean {
            if (isLocationMissing(packageName)) {
                return false
            }
            return LocationStore.instance().getLocation(packageName).isEnabled
        }

        fun describeLocation(packageName: String): String {
            if (isLocationMissing(packageName)) {
                return StringResources.getAppString(R.string.not_set_gps_location)
            }
            if (hasLocation(packageName)) {
                val location = LocationStore.instance().getLocation(packageName)
                return StringResources.getAppString(
                    R.string.use_mock_location,
                    Decimal.fromDouble(location.latitude).format(),
                    Decimal.fromDouble(location.longitude).format()
                )
            }
            return StringResources.getAppString(R.string.real_location)
        }

        private fun onEnableChanged(holder: LocationViewHolder, info: AppInfo, buttonView: CompoundButton, isChecked: Boolean){
            if (buttonView.isPressed) {
                if (isChecked && holder.isLocationMissing(info.path)) {
                    Logger2.show(R.string.set_location_first)
                    holder.binding.enable.isChecked = false
                } else {
                    LocationStore.instance().setLocationEnabled(info.path, isChecked)
                    holder.binding.desc.text = holder.describeLocation(info.path)
                }
            }
        }

        override fun o00oOOoO(info: AppInfo, isSwitch: Boolean, argument: Any?) {
            binding.icon.setImageDrawable(info.icon)
            binding.name.text = info.name
            binding.desc.text = describeLocation(info.path)
            binding.enable.isChecked = hasLocation(info.path)
            binding.enable.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                onEnableChanged(this, info, buttonView, isChecked)
            }
        }
    }

}
