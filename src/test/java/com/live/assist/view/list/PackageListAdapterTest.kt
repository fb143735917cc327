package com.live.assist.view.list

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.MenuEntry
import cbfg.rvadapter.RVAdapter
import multispace.multiapp.clone.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageListAdapterTest {

    private fun entry(name: String, installed: Boolean) =
        MenuEntry(name, ColorDrawable(), "pkg.$name", "", installed)

    private fun layout(rv: RecyclerView) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 800)
    }

    @Test
    fun rowsShowTheAppsNameAndPackageAndMarkTheInstalledOnes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        activity.setContentView(rv)
        val adapter = RVAdapter<MenuEntry>(activity, PackageListAdapter()).bind(rv)
        adapter.setItems(listOf(entry("a", false), entry("b", true), entry("c", false)))
        layout(rv)

        assertEquals(3, rv.childCount)
        val second = rv.getChildAt(1)
        assertEquals("b", second.findViewById<TextView>(R.id.name)!!.text.toString())
        assertEquals("pkg.b", second.findViewById<TextView>(R.id.packageName)!!.text.toString())
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.cornerLabel)!!.visibility)
        assertEquals(View.GONE, rv.getChildAt(0).findViewById<View>(R.id.cornerLabel)!!.visibility)
    }
}
