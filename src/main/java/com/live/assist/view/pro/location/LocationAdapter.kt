package com.live.assist.view.pro.location

import android.view.View
import android.view.ViewGroup
import ui.rvadapter.o0O0OoO_2
import ui.rvadapter.o0O0o000_2
import com.live.assist.R
import com.live.assist.bean.LocationInfo
import com.live.assist.ktil.getString2
import databinding.ItemXpBinding
import app.device.DecimalCalc
import app.device.ToastUtils
import app.model.MenuItem2
import app.location.store.LocationStore

class LocationAdapter : o0O0o000_2() {
    override fun o0O0OOoO(parent: ViewGroup?, viewType: Int, payload: Any): o0O0OoO_2<out Any> {
        return LocationViewHolder(o0O0Oo0(R.layout.item_xp, parent))
    }

    class LocationViewHolder(view: View) : o0O0OoO_2<MenuItem2>(view) {
        val binding: ItemXpBinding = ItemXpBinding.bind(view)

        override fun o0O0OOoo(data: MenuItem2, isSelected: Boolean, payload: Any?) {
            binding.icon.setImageDrawable(data.icon)
            binding.name.setText(data.title)
            binding.desc.text = describe(data.subtitle)
            binding.enable.isChecked = isMockLocation(data.subtitle)

            binding.enable.setOnCheckedChangeListener { buttonView, isChecked ->
                // Only react to user taps, not to programmatic changes
                if (buttonView.isPressed) {
                    if (isChecked && isNotSet(data.subtitle)) {
                        ToastUtils.showResId(R.string.set_location_first)
                        binding.enable.isChecked = false
                        return@setOnCheckedChangeListener
                    }
                    LocationStore.getInstance().setLocationEnabled(data.subtitle, isChecked)
                    binding.desc.text = describe(data.subtitle)
                }
            }
        }

        private fun describe(pkg: String): String {
            if (isNotSet(pkg)) {
                return getString2(R.string.not_set_gps_location)
            }
            if (isMockLocation(pkg)) {
                val info = LocationStore.getInstance().getLocation(pkg)
                val lat = DecimalCalc.fromDouble(info.latitude).toPlainString2()
                val lng = DecimalCalc.fromDouble(info.longitude).toPlainString2()
                return getString2(R.string.use_mock_location, lat, lng)
            }

            return getString2(R.string.real_location)
        }

        private fun isMockLocation(pkg: String): Boolean {
            if (isNotSet(pkg)) {
                return false
            }
            return LocationStore.getInstance().getLocation(pkg).isMock
        }

        // A location counts as unset when missing or still at 0,0
        private fun isNotSet(pkg: String): Boolean {
            var bind: LocationInfo? = LocationStore.getInstance().getLocation(pkg)
            return bind == null || (bind.latitude == 0.0 && bind.longitude == 0.0)
        }
    }
}
