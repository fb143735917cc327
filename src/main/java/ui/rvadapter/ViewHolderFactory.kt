package ui.rvadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Factory class creating the item view holders.
 *
 *
 * To create custom view holders:
 *
 *  1. Create the [ItemViewHolder] you need
 *  1. Create a [ViewHolderFactory] subclass which creates it
 */
abstract class ViewHolderFactory {

    /**
     * This must be assigned before createViewHolder or to is called, or it throws.
     */
    lateinit var inflater: LayoutInflater

    abstract fun createViewHolder(parent: ViewGroup?, viewType: Int, item: Any): ItemViewHolder<out Any>

    /**
     * Inflates this layout resource with [parent] as layout parent, without attaching it.
     */
    infix fun @receiver:LayoutRes Int.to(parent: ViewGroup?) : View {
        // attachToRoot is false because RecyclerView attaches item views itself, while parent
        // still supplies the layout params.
        return inflater.inflate(this, parent, false)
    }

    open fun getItemViewType(position: Int, item: Any): Int {
        // Unless overridden, every item shares this single view type.
        return RecyclerView.NO_POSITION
    }
}
