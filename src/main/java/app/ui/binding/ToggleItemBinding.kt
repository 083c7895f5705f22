/*
 * Binds a nullable Boolean to a TextView inside a ConstraintLayout row. executeBindings marks the
 * text active or inactive through BindingAdapters.setActive and sets a left compound drawable
 * chosen by the value. setValue sets dirty bit 1 and invalidateAll sets bit 2. Either bit makes
 * executeBindings recompute and apply both the active state and the drawable.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.executor.BindingAdapters
import databinding.DataBindingBase
import androidx.appcompat.content.res.AppCompatResources

class ToggleItemBinding private constructor(root: View, bindings: Array<Any?>) : DataBindingBase(0, root, null) {

    /**
     * Two slots: 0 is the root ConstraintLayout and 1 the TextView.
     */
    constructor(root: View) : this(root, DataBindingBase.mapBindings(root, 2, null, null))

    @JvmField
    val textView: TextView

    @JvmField
    var dirtyFlags: Long = 0

    @JvmField
    var value: Boolean? = null

    init {
        textView = bindings[1] as TextView

        dirtyFlags = -1
        (bindings[0] as ConstraintLayout).setTag(null as Any?)
        textView.setTag(null as Any?)
        this.setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val value = this.value
        var p = false
        var textViewCompoundDrawablesLeftObject: Drawable? = null
        if ((dirtyFlags and 0x3).toInt() != 0) {
            p = unboxBoolean(value)
            if ((dirtyFlags and 0x3).toInt() != 0) {
                if (p) {
                    dirtyFlags = dirtyFlags or 8L
                } else {
                    dirtyFlags = dirtyFlags or 4L
                }
            }
            // One of two drawables, chosen by p, is loaded from the text view's context on each
            // rebind that has bit 1 or 2 set.
            textViewCompoundDrawablesLeftObject = AppCompatResources.getDrawable(textView.context, if (p) 2131230957 else 2131230969)
        }
        // With neither bit set the text view is left untouched. Otherwise the active state and the
        // drawable are applied together, and the top, right and bottom drawables are cleared.
        if ((dirtyFlags and 3L).toInt() != 0) {
            BindingAdapters.setActive(textView, p)
            textView.setCompoundDrawablesWithIntrinsicBounds(textViewCompoundDrawablesLeftObject, null, null, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Bit 2 is enough, because executeBindings treats bits 1 and 2 the same way.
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
     * Only id 18 is accepted and sent to setValue. Any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (18 == variableId) {
            setValue((value as Boolean?))
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun setValue(value: Boolean?) {
        this.value = value
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }
}
