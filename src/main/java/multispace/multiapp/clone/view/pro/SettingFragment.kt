/*
 * Builds the settings screen from R.xml.setting and ties two switches and two entries to app
 * state. Each switch starts out checked according to its store and writes the new value back when
 * it changes. Each entry opens its own screen only for premium users and sends everyone else to
 * PayActivity. Last, a category found by key is disabled. Every lookup uses !!, so a key missing
 * from the XML throws while the screen is being built.
 */
package multispace.multiapp.clone.view.pro

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.billing.BillingManager
import app.config.StringFogHelper
import app.info.CloneManager
import app.location.LocationStore
import multispace.multiapp.clone.R
import multispace.multiapp.clone.view.pay.PayActivity
import multispace.multiapp.clone.view.pro.location.LocationSettingActivity
import multispace.multiapp.clone.view.pro.xp.XpActivity

class SettingFragment : PreferenceFragmentCompat() {
   lateinit var xpPreference: Preference
   lateinit var locationPreference: Preference

   lateinit var firstSwitch: SwitchPreferenceCompat
   lateinit var secondSwitch: SwitchPreferenceCompat

   override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
      setPreferencesFromResource(R.xml.setting, rootKey)

      firstSwitch = findPreference<SwitchPreferenceCompat>(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))!!
      // The checked state comes from CloneManager each time the screen is built, not from the
      // preference's own saved value.
      firstSwitch.setChecked(CloneManager.getInstance().isFeatureEnabled())
      // o == true turns anything other than Boolean true, null included, into false, and returning
      // true lets the switch take and show the new state.
      firstSwitch.setOnPreferenceChangeListener { preference: Preference, o: Any? ->
         CloneManager.getInstance().setFeatureEnabled(o == true)
         true
      }

      xpPreference = findPreference<Preference>(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))!!
      xpPreference.setOnPreferenceClickListener { preference: Preference ->
         if (!BillingManager.getInstance().isPremium()) {
            PayActivity.start(requireActivity())
            return@setOnPreferenceClickListener true
         }
         val intent: Intent = Intent(requireActivity(), XpActivity::class.java)
         requireContext().startActivity(intent)
         true
      }

      secondSwitch = findPreference<SwitchPreferenceCompat>(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))!!
      secondSwitch.setChecked(LocationStore.getInstance().isGlobalEnabled())
      // Same pattern as the first switch, backed by LocationStore's global flag.
      secondSwitch.setOnPreferenceChangeListener { preference: Preference, o: Any? ->
         LocationStore.getInstance().setGlobalEnabled(o == true)
         true
      }

      locationPreference = findPreference<Preference>(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))!!
      // Same premium gate as the xp entry, leading to LocationSettingActivity instead.
      locationPreference.setOnPreferenceClickListener { preference: Preference ->
         if (!BillingManager.getInstance().isPremium()) {
            PayActivity.start(requireActivity())
            return@setOnPreferenceClickListener true
         }
         val intent: Intent = Intent(requireActivity(), LocationSettingActivity::class.java)
         requireContext().startActivity(intent)
         true
      }
      disableCategory()
   }

   fun disableCategory() {
      // The cast throws if the preference under this key is not a PreferenceCategory, and !!
      // throws if there is none, while a disabled category also shows all of its child preferences
      // as disabled.
      val packagePreferences: PreferenceCategory? =
         findPreference<Preference>(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())) as PreferenceCategory?
      packagePreferences!!.setEnabled(false)
   }
}
