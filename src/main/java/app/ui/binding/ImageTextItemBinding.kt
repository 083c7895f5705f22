/*
 * Binds an icon, a tint colour and a text into a LinearLayout row holding an ImageView and a
 * TextView. Each setter stores its value and sets its own dirty bit: 1 for the icon, 2 for the
 * colour and 4 for the text. It then notifies the property and requests a rebind. executeBindings
 * takes and clears the flags, then touches only the views whose bit, or the full-rebind bit 8, is
 * set.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import databinding.DataBindingBase
import text.FontCache

class ImageTextItemBinding private  constructor(root: View, bindings: Array<Any?>) : DataBindingBase(0, root, null) {

    /**
     * Three slots: 0 is the root LinearLayout, 1 the ImageView and 2 the TextView.
     */
    constructor(root: View) : this(root, DataBindingBase.mapBindings(root, 3, null, null))

    @JvmField
    val imageView: ImageView

    @JvmField
    val textView: TextView

    @JvmField
    var dirtyFlags: Long = 0

    @JvmField
    var textS: String? = null

    @JvmField
    var icon: Drawable? = null

    @JvmField
    var textColorValue: Int? = null

    init {
        imageView = bindings[1] as ImageView
        textView = bindings[2] as TextView
        dirtyFlags = -1
        imageView.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        textView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val icon = this.icon
        val textColorValue = this.textColorValue
        val value = this.textS
        var textColor = 0
        // Each mask is a field bit plus 8. For example, setTextColorValue alone leaves flags 2: 2
        // and 0x9 is 0, so the drawable is left alone, while 2 and 0xA is 2, so the tint is
        // applied again.
        if ((dirtyFlags and 0xA).toInt() != 0) {
            textColor = unboxInt(textColorValue)
        }
        if ((dirtyFlags and 0x9L).toInt() != 0) {
            imageView.setImageDrawable(icon)
        }
        if ((dirtyFlags and 0xAL).toInt() != 0) {
            imageView.setColorFilter(textColor)
        }
        if ((dirtyFlags and 0xCL).toInt() != 0) {
            FontCache.setText(textView, value)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Exactly 8 is part of every mask (0x9, 0xA, 0xC), so all three updates run on the next
     * rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no change is ever handled here.
     */
    override fun onFieldChange(p0: Int, p1: Any?, p2: Int): Boolean {
        return false
    }

    /**
     * Ids 6, 30 and 5 go to setIcon, setTextColorValue and setText. Any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            setIcon((value as Drawable?))
        } else if (30 == variableId) {
            setTextColorValue((value as Int?))
        } else if (5 == variableId) {
            setText(value as String?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun setIcon(icon: Drawable?) {
        this.icon = icon
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    fun setTextColorValue(value: Int?) {
        this.textColorValue = value
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(30)
        requestRebind()
    }

    fun setText(text: String?) {
        this.textS = text
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }
}
