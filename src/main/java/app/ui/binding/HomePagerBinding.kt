/*
 * Binds a four-tab home pager layout to a HomeViewModel. It highlights the icon and label of
 * whichever tab matches the view model's screenLiveData, and sends a tab's click to
 * messageLiveData. Clicks arrive through IndexClickListener objects built with indices 1 to 4,
 * which call back into onIndexSelected. Changes are recorded in dirtyFlags: bit 1 for the observed
 * screen LiveData, bit 2 for the view model, bit 4 for the screen variable, and bit 8 for a full
 * rebind. executeBindings takes the flags and clears them, then updates only the views those bits
 * concern.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import app.di.executor.BindingAdapters
import app.ui.fragment.HomeViewModel
import app.ui.listener.IndexCallback
import app.ui.listener.IndexClickListener
import com.cynolia.authenticator.authent.ui.screen.fragment.home.HomePagerScreen
import databinding.DataBindingBase

class HomePagerBinding private constructor(root: View, bindings: Array<Any?>) : FlowScreenBinding(null, root, bindings[14] as FrameLayout?, bindings[1] as Flow?, bindings[7] as Flow?, bindings[10] as Flow?, bindings[4] as Flow?, bindings[2] as ImageView?, bindings[8] as ImageView?, bindings[11] as ImageView?, bindings[5] as ImageView?, bindings[0] as MotionLayout?, bindings[3] as TextView?, bindings[9] as TextView?, bindings[12] as TextView?, bindings[6] as TextView?, bindings[13] as ViewPager2?), IndexCallback {

    /**
     * mapBindings fills 17 slots from the root view. Views found through viewIdMap go into slots
     * 13 to 16, and the private constructor casts chosen slots to the view types the superclass
     * expects.
     */
    constructor(root: View) : this(root, DataBindingBase.mapBindings(root, 17, null, viewIdMap))

    @JvmField
    val authenticatorListener: IndexClickListener

    @JvmField
    val browserListener: IndexClickListener

    @JvmField
    val moreListener: IndexClickListener

    @JvmField
    val passwordListener: IndexClickListener

    @JvmField
    var dirtyFlags: Long = 0

    init {
        flowAuthenticator.setTag(null)
        flowBrowser.setTag(null)
        flowMore.setTag(null)
        flowPassword.setTag(null)
        // Icons and labels are tagged with their tab name, while the flows and the motion layout
        // get a null tag.
        iconOne.setTag("authenticator")
        iconTwo.setTag("browser")
        iconThree.setTag("more")
        iconFour.setTag("password")
        motionLayout.setTag(null)
        labelOne.setTag("authenticator")
        labelTwo.setTag("browser")
        labelThree.setTag("more")
        labelFour.setTag("password")
        this.setRootTag(root)
        // The indices must match onIndexSelected: 1 is authenticator, 2 password, 3 browser and 4
        // more. This order differs from the icon and label numbering, where Two is browser and
        // Four is password.
        moreListener = IndexClickListener(this, 4)
        passwordListener = IndexClickListener(this, 2)
        browserListener = IndexClickListener(this, 3)
        authenticatorListener = IndexClickListener(this, 1)
        // The -1 is overwritten straight away, because invalidateAll sets the flags to exactly 8
        // and requests a rebind.
        this.dirtyFlags = -1
        invalidateAll()
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray()
        init {
            // Maps layout view ids, as mapBindings looks them up, to binding slots 13 to 16.
            viewIdMap.put(2131362844, 13)
            viewIdMap.put(2131361889, 14)
            viewIdMap.put(2131362239, 15)
            viewIdMap.put(2131362226, 16)
        }
    }

    /**
     * Does nothing when no view model is bound or the index is outside 1 to 4. LiveData.setValue
     * must be called on the main thread.
     */
    override fun onIndexSelected(index: Int) {
        when (index) {
            1 -> {
                val vM = viewModel
                if (vM != null) {
                    vM.messageLiveData.setValue(HomePagerScreen.AUTHENTICATOR)
                }
            }
            2 -> {
                val vM2 = viewModel
                if (vM2 != null) {
                    vM2.messageLiveData.setValue(HomePagerScreen.PASSWORD)
                }
            }
            3 -> {
                val vM3 = viewModel
                if (vM3 != null) {
                    vM3.messageLiveData.setValue(HomePagerScreen.BROWSER)
                }
            }
            4 -> {
                val vM4 = viewModel
                if (vM4 != null) {
                    vM4.messageLiveData.setValue(HomePagerScreen.MORE)
                }
            }
            else -> {}
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var authenticatorFlowTopS = false
        var moreflowBottomS = false
        var browserflowMiddleS = false
        var passwordflowExtraS = false
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val vm = viewModel
        // Mask 0xB covers bits 1, 2 and 8. For example, setVariable(32, vm) leaves flags 2, and 2
        // and 0xB is 2, so the screen is read again. updateLiveDataRegistration observes the
        // LiveData as local field 0, which onFieldChange turns into bit 1. A null view model or a
        // null value leaves all four tab booleans false.
        if ((dirtyFlags and 0xB).toInt() != 0) {
            val screenLiveData = if (vm != null) vm.screenLiveData else null
            updateLiveDataRegistration(0, screenLiveData)
            val screenLiveDataD = if (screenLiveData != null) screenLiveData.value as HomePagerScreen? else null
            authenticatorFlowTopS = screenLiveDataD == HomePagerScreen.AUTHENTICATOR
            moreflowBottomS = screenLiveDataD == HomePagerScreen.MORE
            browserflowMiddleS = screenLiveDataD == HomePagerScreen.BROWSER
            passwordflowExtraS = screenLiveDataD == HomePagerScreen.PASSWORD
        }
        // Listeners are attached only on a full rebind, bit 8, because the four listener objects
        // never change.
        if ((dirtyFlags and 0x8).toInt() != 0) {
            flowAuthenticator.setOnClickListener(authenticatorListener)
            flowBrowser.setOnClickListener(browserListener)
            flowMore.setOnClickListener(moreListener)
            flowPassword.setOnClickListener(passwordListener)
        }
        // Mark the icon and label of the selected tab
        if ((dirtyFlags and 0xBL).toInt() != 0) {
            BindingAdapters.setActive(iconOne, authenticatorFlowTopS)
            BindingAdapters.setActive(iconTwo, browserflowMiddleS)
            BindingAdapters.setActive(iconThree, moreflowBottomS)
            BindingAdapters.setActive(iconFour, passwordflowExtraS)
            BindingAdapters.setActive(labelOne, authenticatorFlowTopS)
            BindingAdapters.setActive(labelTwo, browserflowMiddleS)
            BindingAdapters.setActive(labelThree, moreflowBottomS)
            BindingAdapters.setActive(labelFour, passwordflowExtraS)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * This assigns 8 rather than OR-ing it in. Bit 8 alone passes both the 0xB and the 0x8 checks,
     * so every view is refreshed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Only local field 0, the screen LiveData registered in executeBindings, with fieldId 0 sets
     * bit 1 and returns true. Every other change is reported as not handled.
     */
    override fun onFieldChange(localFieldId: Int, any: Any?, fieldId: Int): Boolean {
        var dirtyFlagSet = false
        if (localFieldId != 0) return false
        val liveData = any as LiveData<*>?
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = dirtyFlags or 1L
                dirtyFlagSet = true
            }
        }
        return dirtyFlagSet
    }

    /**
     * Id 32 stores the view model and sets bit 2, and id 28 sets bit 4. Both notify and request a
     * rebind. An unknown id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            32 -> {
                viewModel = value as HomeViewModel?
                synchronized(this) {
                    this.dirtyFlags = dirtyFlags or 2L
                }
                notifyPropertyChanged(32)
                requestRebind()
            }
            28 -> {
                val screen = value as HomePagerScreen?
                synchronized(this) {
                    this.dirtyFlags = dirtyFlags or 4L
                }
                notifyPropertyChanged(28)
                requestRebind()
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }
}
