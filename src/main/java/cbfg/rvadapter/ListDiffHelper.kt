/*
 * Diffs the adapter's current items against a new list off the main thread, then swaps the new
 * list in and replays the computed changes on the main thread. submitList stores the new list in
 * shared state that the lazily built callback reads. dispatchDiff must therefore follow the
 * submitList that produced its result. The callback treats the adapter's items as the old list and
 * asks the supplied item callback about each position pair.
 */
package cbfg.rvadapter

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.recyclerview.widget.DiffUtil

/**
 * Computes list diffs for a [RVAdapter] and dispatches them to it.
 */
internal class ListDiffHelper<T : Any>(
        private val adapter: RVAdapter<T>,
        private val bDiffCallback: ItemDiffCallback<T>
) {
    /**
     * Set by submitList before the diff runs; calling dispatchDiff first throws, because this is
     * still uninitialized.
     */
    private lateinit var newItems: List<T>
    private val diffUtilCallback = lazy { ListDiffCallback() }

    private val diffCallback get() = diffUtilCallback.value

    @WorkerThread
    internal fun submitList(newItems: List<T>): DiffUtil.DiffResult {
        this.newItems = newItems
        return DiffUtil.calculateDiff(diffCallback)
    }

    @MainThread
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun dispatchDiff(diffResult: DiffUtil.DiffResult, keepState: Boolean = true) {
        // Items are replaced before dispatching, so rebinds triggered by the update notifications
        // read the new list.
        adapter.setList(newItems, keepState, false)
        diffResult.dispatchUpdatesTo(adapter)
    }

    /**
     * Interface that must be implemented to determine if items are the same.
     */
    interface ItemDiffCallback<T : Any> {

        fun areItemsTheSame(oldItem: T, newItem: T): Boolean

        /**
         * Defaults to `==`. Avoid relying on it unless `equals` is implemented meaningfully.
         */
        fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        fun getChangePayload(oldItem: T, newItem: T): Any?
    }

    private inner class ListDiffCallback : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return bDiffCallback.areItemsTheSame(
                    adapter.items[oldItemPosition],
                    newItems[newItemPosition]
            )
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return bDiffCallback.areContentsTheSame(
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

        /**
         * The old list is read live from the adapter, so it must stay unchanged until dispatchDiff
         * applies the result.
         */
        override fun getOldListSize() = adapter.size

        override fun getNewListSize() = newItems.size
    }
}
