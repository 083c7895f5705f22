package app.decoration

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cynolia.authenticator.authent.R

/**
 * Builds the swipe helper of the password lists: a password row swiped left asks to delete its
 * entry (its delete button is tapped, which opens the confirm dialog) and slides back. Folder rows
 * don't swipe. [swiped] holds the positions swiped since the list was last given.
 */
object ItemDecorationFactory {
    @JvmStatic
    fun createSwipeHelper(context: Context, itemCount: Int, swiped: MutableSet<Int>): ItemTouchHelper =
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false

            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val position = viewHolder.bindingAdapterPosition
                val deleteButton = viewHolder.itemView.findViewById<android.view.View>(R.id.bottomBar)
                return if (position in 0 until itemCount && deleteButton != null) ItemTouchHelper.LEFT else 0
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.bindingAdapterPosition
                swiped.add(position)
                viewHolder.bindingAdapter?.notifyItemChanged(position)
                viewHolder.itemView.findViewById<android.view.View>(R.id.bottomBar)?.performClick()
            }
        })
}
