/*
 * Forwards RecyclerView drag gestures as position pairs. ItemTouchHelper asks for movement flags,
 * then calls onMove each time a dragged row passes another, and onMoveListener gets both adapter
 * positions and must reorder the data itself.
 */
package multispace.multiapp.clone.view.apps

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemMoveCallback(
    @JvmField val onMoveListener: (Int, Int) -> Unit
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // 上下左右四个方向均可拖动，不支持滑动
        return ItemTouchHelper.Callback.makeMovementFlags(
            15,
            0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        onMoveListener(from, to)
        // Returning true accepts the move, so ItemTouchHelper takes the target slot as the item's
        // new place and keeps dragging from there.
        return true
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
        // Not used
    }
}
