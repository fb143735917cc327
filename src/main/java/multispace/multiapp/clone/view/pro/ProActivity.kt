package multispace.multiapp.clone.view.pro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.appbar.MaterialToolbar
import app.config.StringFogHelper
import databinding.ActivityProBinding
import multispace.multiapp.clone.R
import multispace.multiapp.clone.util.AccessGate
import multispace.multiapp.clone.util.PackageUtils
import multispace.multiapp.clone.view.base.BaseActivity

class ProActivity : BaseActivity() {
   // The binding is created through a static factory method found by reflection
   val binding: ActivityProBinding by lazy {
      val `object`: Any? =
         ActivityProBinding::class.java.getMethod(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java)
            .invoke(null, layoutInflater)
      `object` as ActivityProBinding
   }

   public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(binding.getRoot())

      val toolbar: MaterialToolbar = binding.toolbarLayout.toolbar
      setupToolbar(toolbar, R.string.pro, true)

      o00oo0OO().o00oo0oO()
         .o00ooOO0(R.id.fragment, SettingFragment())
         .o00oo0O()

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
