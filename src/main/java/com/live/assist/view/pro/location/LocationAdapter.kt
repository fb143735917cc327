/*
 * Shows one list row per item, with its icon, title, a status line and a switch for a mock
 * location, keyed by the item's subtitle text. Both the status and the switch are read from the
 * shared LocationStore singleton. setContent fills the row and attaches a switch listener that
 * writes the enabled flag back to the store and then rebuilds the status text. describe,
 * isMockLocation and isNotSet each query the store again, so a row matches the store at bind time
 * and after each tap.
 */
package com.live.assist.view.pro.location

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.ItemViewHolder
import ui.rvadapter.ViewHolderFactory
import com.live.assist.R
import multispace.multiapp.clone.bean.LocationInfo
import app.ui.layout.ItemXpBinding
import multispace.multiapp.clone.util.Decimal
import multispace.multiapp.clone.util.StringResources
import multispace.multiapp.clone.util.ToastUtils
import app.model.MenuItem2
import app.location.LocationStore

class LocationAdapter : ViewHolderFactory() {
    override fun createViewHolder(parent: ViewGroup?, viewType: Int, item: Any): ItemViewHolder<out Any> {
        return LocationViewHolder(R.layout.item_xp to parent)
    }

    class LocationViewHolder(view: View) : ItemViewHolder<MenuItem2>(view) {
        val binding: ItemXpBinding = ItemXpBinding.bind(view)

        override fun setContent(item: MenuItem2, changed: Boolean, payload: Any?) {
            binding.icon.setImageDrawable(item.iconDrawable)
            binding.name.setText(item.titleText)
            binding.desc.text = describe(item.subtitleText)
            // This is set before the new listener is attached, so a listener left from an earlier
            // bind of this recycled holder may fire, but its isPressed check keeps it from writing
            // to the store.
            binding.enable.isChecked = isMockLocation(item.subtitleText)

            binding.enable.setOnCheckedChangeListener { buttonView, isChecked ->
                // Only react to user taps, not to programmatic changes
                if (buttonView.isPressed) {
                    // Turning the switch on with no usable saved location is refused: a toast is
                    // shown and the switch goes back to off, so the store is never enabled for an
                    // unset entry.
                    if (isChecked && isNotSet(item.subtitleText)) {
                        ToastUtils.showResId(R.string.set_location_first)
                        binding.enable.isChecked = false
                        return@setOnCheckedChangeListener
                    }
                    LocationStore.getInstance().setLocationEnabled(item.subtitleText, isChecked)
                    // The status line is rebuilt after the store update so it shows the new
                    // enabled state.
                    binding.desc.text = describe(item.subtitleText)
                }
            }
        }

        private fun describe(pkg: String): String {
            // The checks run in order: unset gives the not-set text, set and enabled gives the
            // mock text, and set but disabled gives the real-location text.
            if (isNotSet(pkg)) {
                return StringResources.getAppString(R.string.not_set_gps_location)
            }
            if (isMockLocation(pkg)) {
                val info = LocationStore.getInstance().getLocation(pkg)
                // Both coordinates become plain strings and fill the two placeholders of the
                // mock-location format.
                val lat = Decimal.fromDouble(info.latitude).toPlainString()
                val lng = Decimal.fromDouble(info.longitude).toPlainString()
                return StringResources.getAppString(R.string.use_mock_location, lat, lng)
            }

            return StringResources.getAppString(R.string.real_location)
        }

        private fun isMockLocation(pkg: String): Boolean {
            // An unset entry always reads as off, even if the stored flag is true.
            if (isNotSet(pkg)) {
                return false
            }
            return LocationStore.getInstance().getLocation(pkg).isEnabled
        }

        // A location counts as unset when missing or still at 0,0
        private fun isNotSet(pkg: String): Boolean {
            val location: LocationInfo? = LocationStore.getInstance().getLocation(pkg)
            return location == null || (location.latitude == 0.0 && location.longitude == 0.0)
        }
    }
}
