/*
 * Binds each app row on the location screen to the per-package location kept in LocationStore.
 * Every read goes back to the store, and one of three states is picked: no usable point, a point
 * that is set and enabled, or a point that is set but disabled. The description text and the
 * switch both come from that state. Toggling the switch writes the enabled flag back to the store
 * and redraws the description in place.
 */
package multispace.multiapp.clone.view.pro.location

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.location.LocationStore
import app.model2.AppInfo
import app.ui.layout.ItemXpBinding
import ui.rvadapter.ViewHolderFactory
import ui.rvadapter.ItemViewHolder
import multispace.multiapp.clone.R
import multispace.multiapp.clone.util.Decimal
import multispace.multiapp.clone.util.ToastUtils
import multispace.multiapp.clone.util.StringResources

class LocationAdapter : ViewHolderFactory() {
    override fun createViewHolder(
        parent: ViewGroup?,
        viewType: Int,
        argument: Any
    ): ItemViewHolder<out Any> {
        return LocationAdapter.LocationViewHolder(
            R.layout.item_xp to parent
        )
    }

    class LocationViewHolder(itemView: View) : ItemViewHolder<AppInfo>(itemView) {
        val binding: ItemXpBinding = ItemXpBinding.bind(itemView)

        /**
         * A stored point of exactly 0.0, 0.0 counts as missing, the same as no entry. For example,
         * (0.0, 12.5) is not missing, while (0.0, 0.0) is.
         */
        fun isLocationMissing(packageName: String): Boolean {
            val location = LocationStore.getInstance().getLocation(packageName)
            return location == null || location.latitude == 0.0 && location.longitude == 0.0
        }

        /**
         * True only when a usable point exists and its flag is enabled. The missing check runs
         * first, so the lookup below only happens once a non-null entry has been seen.
         */
        fun hasLocation(packageName: String): Boolean {
            if (isLocationMissing(packageName)) {
                return false
            }
            return LocationStore.getInstance().getLocation(packageName).isEnabled
        }

        /**
         * Picks one of three strings: not set when missing, the mock coordinates when enabled, and
         * otherwise the real-location text for a stored but disabled point.
         */
        fun describeLocation(packageName: String): String {
            if (isLocationMissing(packageName)) {
                return StringResources.getAppString(R.string.not_set_gps_location)
            }
            if (hasLocation(packageName)) {
                val location = LocationStore.getInstance().getLocation(packageName)
                return StringResources.getAppString(
                    R.string.use_mock_location,
                    Decimal.fromDouble(location.latitude).toPlainString(),
                    Decimal.fromDouble(location.longitude).toPlainString()
                )
            }
            return StringResources.getAppString(R.string.real_location)
        }

        private fun onEnableChanged(holder: LocationViewHolder, info: AppInfo, buttonView: CompoundButton, isChecked: Boolean){
            // Only changes that come from a user press reach the store. The isChecked writes made
            // by setContent while rebinding are ignored here.
            if (buttonView.isPressed) {
                // Switching on without a usable point is refused with a toast, and the switch is
                // turned back off.
                if (isChecked && holder.isLocationMissing(info.packageName)) {
                    ToastUtils.showResId(R.string.set_location_first)
                    holder.binding.enable.isChecked = false
                } else {
                    LocationStore.getInstance().setLocationEnabled(info.packageName, isChecked)
                    holder.binding.desc.text = holder.describeLocation(info.packageName)
                }
            }
        }

        override fun setContent(info: AppInfo, changed: Boolean, payload: Any?) {
            binding.icon.setImageDrawable(info.icon)
            binding.name.text = info.name
            binding.desc.text = describeLocation(info.packageName)
            binding.enable.isChecked = hasLocation(info.packageName)
            // The listener is attached after isChecked is set and captures this row's info, so
            // each rebind replaces the listener left by the previous row.
            binding.enable.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                onEnableChanged(this, info, buttonView, isChecked)
            }
        }
    }

}
