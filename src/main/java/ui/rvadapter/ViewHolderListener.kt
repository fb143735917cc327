package ui.rvadapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Optional callbacks for the lifecycle events of a view holder.
 */
abstract class ViewHolderListener {
    open fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    }

    open fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {

    }

    open fun onViewRecycled(holder: RecyclerView.ViewHolder) {

    }

    /**
     * Returning false tells RecyclerView not to recycle this holder's view; override to keep it.
     */
    open fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return false
    }
}
