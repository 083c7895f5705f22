package recycler

/** The helper that attaches a list's swipe callback: RecyclerView's own. */
typealias SwipeHelperCallback = androidx.recyclerview.widget.ItemTouchHelper
