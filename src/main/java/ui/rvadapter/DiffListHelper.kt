package ui.rvadapter

import androidx.annotation.AnyThread
import androidx.annotation.CheckResult
import androidx.recyclerview.widget.DiffUtil
import cbfg.rvadapter.RVAdapter

/**
 * Thin wrapper around [DiffUtil] which calculates the diff between the items of an
 * adapter and a new list and dispatches it to the adapter.
 *
 * @param T    the type of the items in the list
 */
class DiffListHelper<T : Any>(val adapter: RVAdapter<T>, private val bDiffCallback: DiffCallback<T>) {

    /**
     * Lazy, so a single callback is created on the first read of diffCallback and then reused.
     */
    private val lazyDiffCallback = lazy { ItemDiffCallback() }

    val diffCallback: DiffUtil.Callback get() = lazyDiffCallback.value

    /**
     * Old items are read from the adapter while the diff is calculated, so they must not change
     * before applyDiff.
     */
    inner class ItemDiffCallback : DiffUtil.Callback() {
        override fun getNewListSize() = newItems.size

        /**
         * Old positions index adapter.items, so itemCount has to match the size of that list.
         */
        override fun getOldListSize() = adapter.itemCount

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return bDiffCallback.areContentsTheSame(
                adapter.items[oldItemPosition],
                newItems[newItemPosition]
            )
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return bDiffCallback.areItemsTheSame(
                adapter.items[oldItemPosition],
                newItems[newItemPosition]
            )
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return bDiffCallback.getChangePayload(
                adapter.items[oldItemPosition],
                newItems[newItemPosition]
            )
        }
    }

    /**
     * Reading this before the first submitList throws. A second submitList before applyDiff
     * overwrites it, so the earlier diff would be applied with the newer list.
     */
    lateinit var newItems: List<T>

    /**
     * The result changes nothing until it is passed to applyDiff. The diff is computed on the
     * calling thread.
     */
    @CheckResult
    fun submitList(newItems: List<T>): DiffUtil.DiffResult {
        // This must be stored before calculating, because the callback reads newItems during
        // calculateDiff.
        this.newItems = newItems

        // Calculate the items diff
        return DiffUtil.calculateDiff(diffCallback)
    }

    /**
     * The items are replaced before dispatching so that bind calls triggered by the notifications
     * read the new list.
     */
    @AnyThread
    fun applyDiff(diffResult: DiffUtil.DiffResult, animate: Boolean = true) {
        // Update the data backing the adapter
        adapter.updateItems(newItems, animate, false)

        // Publish the diff
        diffResult.dispatchUpdatesTo(adapter)
    }

    /**
     * Callback for calculating the diff between two non-null items in a list. Used by
     * DiffListHelper to calculate the difference between the data backing an adapter and the
     * new list.
     *
     * @param T Type of items to compare.
     */
    interface DiffCallback<T : Any> {
        /**
         * Called by the DiffListHelper to decide whether two objects represent the same Item.
         *
         *
         * For example, if your items have unique ids, this method should check their equality.
         *
         * @param oldItem The item in the old list.
         * @param newItem The item in the new list.
         * @return True if the two items represent the same object or false if they are different.
         */
        fun areItemsTheSame(oldItem: T, newItem: T): Boolean

        /**
         * Called by the DiffListHelper when it wants to check whether two items
         * have the same data. DiffListHelper uses this information to detect if
         * contents of an item has changed.
         *
         *
         * For example, if you are using DiffListHelper with a
         * [RecyclerView.Adapter], you should return whether or not the
         * contents of the items have changed, which can be calculated by
         * comparing fields of the two items that are relevant for the
         * contents of the view.
         *
         *
         * This method is called only if [areItemsTheSame]
         * returns true for these items.
         *
         *
         * Default implementation compares the two items with `equals`.
         *
         * @param oldItem The item in the old list.
         * @param newItem The item in the new list.
         * @return True if the contents of the items are the same or false if
         * they are different.
         */
        fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            // For data classes this compares every constructor property.
            return oldItem == newItem
        }

        /**
         * When [areItemsTheSame] returns `true` for two items and
         * [areContentsTheSame] returns `false` for them,
         * DiffListHelper calls this method to get a payload about the change.
         *
         *
         * For example, if you are using DiffListHelper with
         * [RecyclerView], you can return the particular field that changed
         * in the item and your
         * [androidx.recyclerview.widget.RecyclerView.ItemAnimator]
         * can use that information to run the correct animation.
         *
         * @param oldItem The item in the old list
         * @param newItem The item in the new list
         *
         * @return A payload object that represents the changes between the two
         * items.
         */
        fun getChangePayload(oldItem: T, newItem: T): Any?
    }
}
