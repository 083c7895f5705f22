package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import databinding.DataBindingBase;

public abstract class SwitchRowBinding extends DataBindingBase {
    public final View dividerFirst;
    public final View dividerSecond;
    public final View dividerThird;
    public final Group group;
    public final SwitchCompat switchControl;

    /**
     * Parameter order: two dividers, then the group, then the third divider, then the switch.
     * Subclasses must keep this order.
     */
    public SwitchRowBinding(Object obj, View view, View view2, View view3, Group group2, View view4, SwitchCompat switchCompat) {
        super(0, view, obj);
        this.dividerFirst = view2;
        this.dividerSecond = view3;
        this.group = group2;
        this.dividerThird = view4;
        this.switchControl = switchCompat;
    }

    // The biometric setup screen's names for its views.

    /** The switch that turns biometric unlock on. */
    public SwitchCompat getSwitchButton() {
        return switchControl;
    }

    /** The button that keeps the choice. */
    public View getButtonBgr() {
        return dividerThird;
    }
}
