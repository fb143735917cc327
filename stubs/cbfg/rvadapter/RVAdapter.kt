// Stand-in for the adapter class of the RVAdapter library (cbfg.rvadapter, served by no registry
// here): a RecyclerView.Adapter over a list of items whose holders come from a ViewHolderFactory,
// with the members the list screens and the diff helpers call (bind, item click and long-click
// listeners, setItems, updateItems, setList, items, size).
package cbfg.rvadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.rvadapter.ItemViewHolder
import ui.rvadapter.ViewHolderFactory

class RVAdapter<T : Any>(context: Context, private val factory: ViewHolderFactory) :
    RecyclerView.Adapter<ItemViewHolder<Any>>() {

    val items: MutableList<T> = ArrayList()

    // RecyclerView asks for a position's view type right before it creates a holder of that type.
    private val itemOfType = HashMap<Int, Any>()
    private var itemClickListener: ((View, T, Int) -> Unit)? = null
    private var itemLongClickListener: ((View, T, Int) -> Unit)? = null

    init {
        factory.inflater = LayoutInflater.from(context)
    }

    fun bind(recyclerView: RecyclerView): RVAdapter<T> {
        recyclerView.adapter = this
        return this
    }

    fun setItemClickListener(listener: (View, T, Int) -> Unit): RVAdapter<T> {
        itemClickListener = listener
        return this
    }

    fun setItemLongClickListener(listener: (View, T, Int) -> Unit): RVAdapter<T> {
        itemLongClickListener = listener
        return this
    }

    fun setItems(items: List<T>, notify: Boolean = true) {
        val newItems = ArrayList(items)
        this.items.clear()
        this.items.addAll(newItems)
        if (notify) notifyDataSetChanged()
    }

    val size: Int
        get() = items.size

    // With animate, RecyclerView is told which rows changed, came or went, so it animates them.
    fun updateItems(items: List<T>, animate: Boolean, notify: Boolean) {
        val oldSize = this.items.size
        setItems(items, notify && !animate)
        if (notify && animate) {
            notifyItemRangeChanged(0, minOf(oldSize, items.size))
            if (items.size > oldSize) notifyItemRangeInserted(oldSize, items.size - oldSize)
            if (items.size < oldSize) notifyItemRangeRemoved(items.size, oldSize - items.size)
        }
    }

    // The adapter's state is the view type each item was last given; without keepState it is dropped.
    fun setList(items: List<T>, keepState: Boolean, notify: Boolean) {
        if (!keepState) itemOfType.clear()
        setItems(items, notify)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val type = factory.getItemViewType(position, item)
        itemOfType[type] = item
        return type
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Any> {
        return factory.createViewHolder(parent, viewType, itemOfType.getValue(viewType)) as ItemViewHolder<Any>
    }

    override fun onBindViewHolder(holder: ItemViewHolder<Any>, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: ItemViewHolder<Any>, position: Int, payloads: MutableList<Any>) {
        holder.setContent(items[position], payloads.isNotEmpty(), payloads.firstOrNull())
        val click = itemClickListener
        val longClick = itemLongClickListener
        // The holder's current position is read on each event, so moved rows report where they are.
        holder.setClickListeners(
            click?.let { View.OnClickListener { v -> holder.bindingAdapterPosition.let { p -> if (p != RecyclerView.NO_POSITION) it(v, items[p], p) } } },
            longClick?.let { View.OnLongClickListener { v -> holder.bindingAdapterPosition.let { p -> if (p != RecyclerView.NO_POSITION) it(v, items[p], p) }; true } }
        )
    }
}
