package password.list

import android.view.View
import android.widget.ImageView
import app.ui.binding.MotionBaseBinding

/*
 * A password row's names for the views of its binding (item_pass_word).
 */

val MotionBaseBinding.ivCopy: ImageView get() = iconView
val MotionBaseBinding.btnDelete: View get() = dividerView
val MotionBaseBinding.btnEdit: View get() = backgroundView
val MotionBaseBinding.rootClicker: View get() = footerView
