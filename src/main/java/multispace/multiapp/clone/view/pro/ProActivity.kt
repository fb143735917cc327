/*
 * Hosts SettingFragment under a toolbar titled with R.string.pro. onCreate sets the content from
 * the lazily inflated binding, fills the fragment container, then calls
 * PackageUtils.killStaleProcesses and AccessGate.checkAccessNow. start launches the screen with an
 * action string taken from StringFogHelper.
 */
package multispace.multiapp.clone.view.pro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.appbar.MaterialToolbar
import app.config.StringFogHelper
import app.databinding.ActivitySettingBinding
import multispace.multiapp.clone.R
import multispace.multiapp.clone.util.AccessGate
import multispace.multiapp.clone.util.PackageUtils
import multispace.multiapp.clone.view.base.BaseActivity

class ProActivity : BaseActivity() {
   // The binding is created through its static factory method
   val binding: ActivitySettingBinding by lazy {
      ActivitySettingBinding.inflate(layoutInflater)
   }

   public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(binding.getRoot())

      val toolbar: MaterialToolbar = binding.toolbarLayout.toolbar
      setupToolbar(toolbar, R.string.pro, true)

      // replace swaps out whatever fragment the container holds, so a recreated activity ends with
      // one SettingFragment instead of a stacked copy.
      supportFragmentManager.beginTransaction()
         .replace(R.id.fragment, SettingFragment())
         .commit()

      PackageUtils.killStaleProcesses()
      AccessGate.checkAccessNow(this)
   }

   companion object {
      fun start(context: Context) {
         val intent: Intent = Intent(context, ProActivity::class.java)
         intent.setAction(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
         context.startActivity(intent)
      }
   }
}
