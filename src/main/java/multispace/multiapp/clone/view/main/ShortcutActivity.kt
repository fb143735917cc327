package multispace.multiapp.clone.view.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.config.StringFogHelper
import kotlinx.coroutines.launch

class ShortcutActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read without further use
        intent.getStringExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
        intent.getIntExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), 0)
        lifecycleScope.launch {

            finish()
        }
    }
}
