package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MotionSearchBinding

// The names the Authenticator tab gives fragment_authenticator's views and bound values.

val MotionSearchBinding.mainMotionLayout: MotionLayout get() = motionLayout
val MotionSearchBinding.rvHomeData: RecyclerView get() = recyclerView
val MotionSearchBinding.edtSearch: EditText get() = searchInput
val MotionSearchBinding.edittextSearch: EditText get() = searchInput
/** The select-all check beside the selected count. */
val MotionSearchBinding.iconFirst: ImageView get() = icon
/** The search bar around the field. */
val MotionSearchBinding.layoutSearch: View get() = divider
val MotionSearchBinding.ivClearSearch: ImageView get() = startImage
val MotionSearchBinding.ivMenu: ImageView get() = sortPlaceholderEnd
val MotionSearchBinding.ivSetting: ImageView get() = actionImage
/** Shown on the home state only. */
val MotionSearchBinding.buttonAddData: View get() = clearButtonContainer
val MotionSearchBinding.tvGuideAddData: TextView get() = labelSixth
val MotionSearchBinding.tvNoResult: TextView get() = labelEighth
val MotionSearchBinding.tvCancel: TextView get() = labelFourth
val MotionSearchBinding.tvSelectedCount: TextView get() = labelFirst
val MotionSearchBinding.tvDone: TextView get() = labelSecond
/** Reads "Select" or "Cancel" as all rows are selected or not. */
val MotionSearchBinding.tvSelectAll: TextView get() = labelSeventh
// The selection actions, shown and clickable while rows are selected.
val MotionSearchBinding.ivDelete: ImageView get() = sortPlaceholderBegin
val MotionSearchBinding.ivShare: ImageView get() = endImage
val MotionSearchBinding.tvMoveToFolder: TextView get() = labelThird
val MotionSearchBinding.tvExport: TextView get() = labelFifth

fun MotionSearchBinding.setIsHome(isHome: Boolean) = setSelected(isHome)
fun MotionSearchBinding.setIsAllSelected(isAllSelected: Boolean) = setEnabled(isAllSelected)
fun MotionSearchBinding.setSelectedCount(count: Int) = setCount(count)

/**
 * Moves the layout to the state [id] as transitionToState does. A way back to the state a
 * transition has only just left (its progress still 0, as when the list's state flips twice before
 * a frame is drawn) is taken at once: transitionToState ignores it and the transition goes on.
 * A state asked for while the layout is only about to move (no frame drawn since) is reached from
 * the state its views are in: transitionToState would start from the state the pending move heads
 * for, and a view faded out there (the list, as a search with no result ends) would stay unseen.
 */
fun MotionLayout.showState(id: Int) {
    val shown = if (progress == 1f) endState else if (progress == 0f) startState else -1
    when {
        progress == 0f && startState == id -> jumpToState(id)
        shown != -1 && shown != id && progress != targetPosition -> { setTransition(shown, id); transitionToEnd() }
        else -> transitionToState(id)
    }
}
