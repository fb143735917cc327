/*
 * Supplies a ViewPager2 with a list of AppListFragment pages, and setItems replaces the whole list
 * and tells the pager to rebuild its pages.
 */
package multispace.multiapp.clone.view.main

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.live.assist.view.apps.AppListFragment

class MainPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
   @JvmField
   var items: List<AppListFragment> = ArrayList<AppListFragment>()

   public override fun getItemCount(): Int {
      return items.size
   }

   public override fun createFragment(position: Int): Fragment {
      // Returns the stored instance itself, so each page is the fragment already held in items at
      // that position rather than a newly built one.
      return items.get(position)
   }

   fun setItems(items: List<AppListFragment>) {
      this.items = items
      // The list is swapped outright with no per-item change data, so the pager is told that
      // everything may have changed.
      notifyDataSetChanged()
   }
}
