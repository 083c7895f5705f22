package app.ui.scroll

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BooleanStateBinding

/**
 * The swipe of the Wi-Fi log's rows: a row of the [itemCount] rows swiped left by at least
 * [swipeDistanceDp] asks to delete its entry (its delete button is tapped) and slides back.
 * [swiped] holds the positions swiped since the list was last given.
 */
class ScrollHost(
    context: Context,
    swipeDistanceDp: Float,
    val swiped: MutableSet<Long>,
    val itemCount: Int
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    private val swipeDistance = swipeDistanceDp * context.resources.displayMetrics.density

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float =
        (swipeDistance / viewHolder.itemView.width.coerceAtLeast(1)).coerceAtMost(1f)

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.bindingAdapterPosition in 0 until itemCount) ItemTouchHelper.LEFT else 0

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        swiped.add(position.toLong())
        viewHolder.bindingAdapter?.notifyItemChanged(position)
        val row = DataBindingUtil.getBinding<ViewDataBinding>(viewHolder.itemView)
        (row as? BooleanStateBinding)?.btnDelete?.performClick()
    }
}
