package ui.rvadapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder rendering a list item with a specific layout.
 *
 * @param T the object type rendered in this view holder
 */
abstract class ItemViewHolder<T : Any>
/**
 * Constructor of the view holder.
 *
 * @param itemView the view rendering the item in this view holder
 */
    (itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Method called when binding data to this item view holder.
     *
     * @param item the item to render
     * @param changed is it a diff update
     * @param payload the change payload, if any
     */
    abstract fun setContent(item: T, changed: Boolean, payload: Any? = null)

    /**
     * Helper method used to set click listeners on the item view of this holder.
     *
     * @param clickListener     the click listener to set on this item
     * @param longClickListener the long click listener to set on this item
     */
    open fun setClickListeners(
        clickListener: View.OnClickListener?,
        longClickListener: View.OnLongClickListener?
    ) {
        // Holders are reused, so each call replaces the listeners set for an earlier item. Passing
        // null clears them, but a view made clickable stays clickable.
        itemView.setOnClickListener(clickListener)
        itemView.setOnLongClickListener(longClickListener)
    }
}
