package cbfg.rvadapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Callbacks for ViewHolder lifecycle events.
 *
 * @see [RecyclerView.RecycledViewPool].
 */
@Suppress("Unused")
abstract class ViewHolderEvents {
    /**
     * Called when ViewHolder has been attached to a window.
     */
    open fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {}

    /**
     * Called when ViewHolder has been removed from the window.
     */
    open fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {}

    /**
     * Called when ViewHolder has been added to the RecycledViewPool.
     */
    open fun onViewRecycled(holder: RecyclerView.ViewHolder) {}

    /**
     * Called when a ViewHolder could not be recycled; returning true recycles it anyway.
     */
    open fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean = false
}
