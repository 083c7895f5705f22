/*
 * Turns one of three fragment callbacks into a one-argument function, with fragment and binding
 * fixed so callers pass only the new value.
 */
package base

import databinding.DataBindingBase
import com.cynolia.authenticator.authent.ui.base.BaseListSelectionFragment
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState

/**
 * Index 0 needs a LayoutState, 1 a Boolean, any other an Int.
 */
class ListSelectionCallback (val fragment : BaseListSelectionFragment<in DataBindingBase, *, *>, val binding: DataBindingBase, val index : Int): (Any?)->Unit  {
    override fun invoke(value: Any?) {
        when(index){
            0 -> fragment.onLayoutStateChanged(binding, value as LayoutState)
            1 -> fragment.onItemSelectionChanged(binding, value as Boolean)
            else -> fragment.onItemBound(binding, value as Int)
        }
    }
}
