package multispace.multiapp.clone.app

import android.app.Application
import android.content.Context

/** The application: holds the process-wide instance that both trees reach through the companion. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        @JvmStatic
        fun getContext(): Context = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
