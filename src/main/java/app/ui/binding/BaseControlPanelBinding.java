/*
 * Holds the PIN creation screen's views in final fields, each assigned once from the constructor
 * argument at the same position. It also holds a PinViewModel that starts null and is set later.
 * Arguments are stored strictly by position, so a caller that swaps two keys wires the wrong digit
 * with no error.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import databinding.DataBindingBase;
import viewmodel.PinViewModel;

/**
 * Views of the PIN creation screen: four digit indicators in the PIN row, the keypad (delete key,
 * 0 to 9) and the switching prompt above it.
 */
public abstract class BaseControlPanelBinding extends DataBindingBase {

    /**
     * primaryLabel to quaternaryLabel are plain Views, one for each of the four PIN digits.
     */
    public final View primaryLabel;
    public final View secondaryLabel;
    public final View tertiaryLabel;
    public final View quaternaryLabel;
    public final LinearLayout flowPinCode;
    /** The delete key. */
    public final ImageView headerLayout;
    /** The 0 key. */
    public final TextView iconView;
    /** The 1 key. */
    public final TextView badgeView;
    /** The 2 to 9 keys. */
    public final TextView valueView1;
    /**
     * valueView1 is the 2 key, so the key for digit n is valueView(n - 1); for example, valueView8
     * is 9.
     */
    public final TextView valueView2;
    public final TextView valueView3;
    public final TextView valueView4;
    public final TextView valueView5;
    public final TextView valueView6;
    public final TextView valueView7;
    public final TextView valueView8;
    /**
     * Being a TextSwitcher, it swaps a newly set prompt in with the switcher's animation instead
     * of replacing the text in place.
     */
    public final TextSwitcher tvContent;

    /**
     * Assigned after construction and null until then.
     */
    public PinViewModel viewModel;

    public BaseControlPanelBinding(Object bindingComponent, View root, View primaryLabel, View secondaryLabel,
                                   View tertiaryLabel, View quaternaryLabel, LinearLayout flowPinCode,
                                   ImageView headerLayout, TextView iconView, TextView badgeView,
                                   TextView valueView1, TextView valueView2, TextView valueView3,
                                   TextView valueView4, TextView valueView5, TextView valueView6,
                                   TextView valueView7, TextView valueView8, TextSwitcher tvContent) {
        // The base constructor runs before any field here is assigned, so nothing it calls can see
        // these views.
        super(1, root, bindingComponent);
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.quaternaryLabel = quaternaryLabel;
        this.flowPinCode = flowPinCode;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.valueView1 = valueView1;
        this.valueView2 = valueView2;
        this.valueView3 = valueView3;
        this.valueView4 = valueView4;
        this.valueView5 = valueView5;
        this.valueView6 = valueView6;
        this.valueView7 = valueView7;
        this.valueView8 = valueView8;
        this.tvContent = tvContent;
    }
}
