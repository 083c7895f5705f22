/*
 * Abstract binding base that keeps a MotionLayout and a divider view given by a subclass, and
 * passes the root view and obj on to DataBindingBase.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import databinding.DataBindingBase;

public abstract class MotionBinding extends DataBindingBase {
    public final View divider;
    public final MotionLayout motionLayout;

    public MotionBinding(Object obj, View view, MotionLayout motionLayout2, View view2) {
        super(0, view, obj);
        this.motionLayout = motionLayout2;
        this.divider = view2;
    }
}
