/*
 * Binds a nullable Boolean to a caller-supplied TextView. Each rebind picks one of two strings and
 * one of two left drawables by the value, then applies them together with
 * BindingAdapters.setActive. Unlike the row bindings, the constructor does no tagging and no
 * initial invalidation. Nothing is bound until setVariable or invalidateAll marks the flags and
 * requests a rebind.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import app.di.executor.BindingAdapters
import databinding.DataBindingBase
import text.FontCache
import androidx.appcompat.content.res.AppCompatResources

class ToggleTextBinding(bindingComponent: Any?, root: View, textView0: TextView) : DataBindingBase(0, root, bindingComponent) {

    @JvmField
    val textView: TextView = textView0

    @JvmField
    var dirtyFlags: Long = 0

    @JvmField
    var value: Boolean? = null

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val value = this.value
        var p = false
        var toggleText: String? = null
        var textViewCompoundDrawablesLeftObject: Drawable? = null
        if ((dirtyFlags and 0x3).toInt() != 0) {
            p = unboxBoolean(value)
            if ((dirtyFlags and 0x3).toInt() != 0) {
                if (p) {
                    dirtyFlags = dirtyFlags or 40L
                } else {
                    dirtyFlags = dirtyFlags or 20L
                }
            }
            // The drawable comes from the text view's context and the string from its resources,
            // both chosen by p and looked up again on each rebind.
            textViewCompoundDrawablesLeftObject = AppCompatResources.getDrawable(textView.context, if (p) 2131230957 else 2131230969)
            toggleText =
                if (p) this.textView.resources.getString(2131886111) else this.textView.resources.getString(2131886110)
        }
        // Text, active state and drawable change together, so they cannot fall out of step. The
        // top, right and bottom drawables are cleared.
        if ((dirtyFlags and 3L).toInt() != 0) {
            BindingAdapters.setActive(textView, p)
            FontCache.setText(this.textView, toggleText)
            this.textView.setCompoundDrawablesWithIntrinsicBounds(textViewCompoundDrawablesLeftObject, null, null, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Bit 2 triggers the same recompute as bit 1 in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(p0: Int, p1: Any?, p2: Int): Boolean {
        return false
    }

    /**
     * Id 18 stores the value, sets bit 1, notifies and requests a rebind directly, with no
     * separate setter. Any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (18 == variableId) {
            this.value = value as Boolean?
            synchronized(this) {
                this.dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(18)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }
}
