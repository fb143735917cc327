package app.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.databinding.ActivitySettingBinding
import app.databinding.AgreeDialogBinding
import app.databinding.AppItemBinding
import app.databinding.BaseEmptyBinding
import app.databinding.GmsActivityBinding
import app.databinding.GpsItemBinding
import app.databinding.ItemFakeBinding
import app.databinding.ItemGmsBinding
import app.databinding.ItemPackageBinding
import app.ui.layout.ActivityXpBinding
import app.ui.layout.DialogAgreeBinding
import app.ui.layout.EmptyBaseBinding
import app.ui.layout.ItemXpBinding
import multispace.multiapp.clone.R
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Main))

    private fun row(layout: Int): View = inflater.inflate(layout, FrameLayout(inflater.context), false)

    @Test
    fun everyLayoutHoldsTheViewsItsBindingLooksUp() {
        ActivityXpBinding.inflate(inflater).toolbarLayout.toolbar.title = "t"
        ActivitySettingBinding.inflate(inflater)
        GmsActivityBinding.inflate(inflater)
        AgreeDialogBinding.inflate(inflater)
        DialogAgreeBinding.inflate(inflater)
        BaseEmptyBinding.inflate(inflater)
        EmptyBaseBinding.inflate(inflater)
        AppItemBinding.bind(row(R.layout.item_app))
        ItemFakeBinding.bind(row(R.layout.item_fake))
        ItemGmsBinding.bind(row(R.layout.item_gms))
        GpsItemBinding.bind(row(R.layout.item_gps))
        ItemPackageBinding.bind(row(R.layout.item_package))
        ItemXpBinding.bind(row(R.layout.item_xp))
        // A row of another layout lacks the views: the binding refuses it.
        assertThrows(NullPointerException::class.java) { ItemXpBinding.bind(row(R.layout.item_gms)) }
    }
}
