/*
 * Entry screen that starts background work and then either waits on the agreement dialog or goes
 * straight on to MainActivity. onCreate starts peer discovery, initialization, the optional
 * installed-list preview and the remote config fetch before the dialog is considered. Each path
 * that leaves this screen goes through openTheMainInterface, which starts MainActivity and
 * finishes this activity.
 */
package multispace.multiapp.clone.view.main

import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import app.config.StringFogHelper
import dialog.AppDialogs as PrivacyDialogs
import multispace.multiapp.clone.util.PeerDiscovery
import multispace.multiapp.clone.util.ThreadUtils
import multispace.multiapp.clone.util.ViewFactory
import multispace.multiapp.clone.view.list.InstalledListPreviewer
import app.prefs.PrefsManager
import app.startup.AppInitializer
import update.UpdateManager

class WelcomeActivity : AppCompatActivity() {

   /**
    * 打开主界面
    */
   fun openTheMainInterface() {
      MainActivity.start(this)
      finish()
   }

   /**
    * 打开安装列表
    */
   fun installedListIfEnabled() {
      // The preference defaults to false, so the preview runs only after it has been set to true.
      val installedListPreview = PrefsManager.getInstance()
         .getBoolean(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), false)
      if (installedListPreview) {
         InstalledListPreviewer(ViewFactory.listRepository).previewInstalledList()
      }
   }

   public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      // 开启节点发现
      PeerDiscovery.start2()
      // 初始化
      AppInitializer.init()
      installedListIfEnabled()

      // 获取远程配置
      UpdateManager.getInstance().fetchRemoteConfig()

      // 显示隐私弹窗提示
      if (PrivacyDialogs.showAgreementDialog(this,
            object : PrivacyDialogs.Callback {
               override fun onDisagree() {
                  // Ends the process, and killProcess follows as a second way to end it.
                  System.exit(0)
                  Process.killProcess(Process.myPid())
               }

               // Leaves this screen open with no navigation.
               override fun onLater() {
               }

               override fun onAgree() {
                  // Opens the main screen 100 ms after the user agrees instead of inside the
                  // callback itself.
                  ThreadUtils.postDelayed({
                     // 同意协议，打开主界面
                     openTheMainInterface()
                  }, 100)
               }
            })
      ) {
         return
      } else {
         openTheMainInterface()
      }
   }

   public override fun onNewIntent(intent: Intent?) {
      super.onNewIntent(intent)
      // Any new intent sent to this running instance goes straight to the main screen.
      openTheMainInterface()
   }
}
