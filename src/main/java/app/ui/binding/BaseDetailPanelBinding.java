/*
 * Holds the PIN entry screen's views in final fields, plus the mutable viewModel, isActive and
 * Flag. The getters and the setter at the end expose these fields under the names the screen uses.
 * The biometric pair reads Flag directly but writes it only through the abstract setFlag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.DataBindingBase;
import viewmodel.PinViewModel;

/**
 * Views of the PIN entry screen: four digit indicators in the PIN row, the keypad (delete key,
 * 0 to 9), the biometric icons and the footer text.
 */
public abstract class BaseDetailPanelBinding extends DataBindingBase {

    public final View primaryLabel;
    public final View secondaryLabel;
    public final View tertiaryLabel;
    public final View quaternaryLabel;
    public final LinearLayout flowPinCode;
    /** The delete key. */
    public final ImageView headerLayout;
    /**
     * statusIcon is the icon that getIvFaceId returns.
     */
    public final ImageView statusIcon;
    public final ImageView badgeIcon;
    /** The 0 key, then the 1 to 9 keys. */
    public final TextView actionOne;
    public final TextView actionTwo;
    public final TextView actionThree;
    public final TextView actionFour;
    public final TextView actionFive;
    public final TextView actionSix;
    public final TextView actionSeven;
    public final TextView actionEight;
    public final TextView actionNine;
    public final TextView actionTen;
    public final TextView titleText;
    public final TextView footerLabel;

    public PinViewModel viewModel;
    /**
     * This class never writes isActive or Flag, so both stay null until a subclass or a caller
     * sets them.
     */
    public Boolean isActive;
    public Boolean Flag;

    public BaseDetailPanelBinding(Object bindingComponent, View root, View primaryLabel, View secondaryLabel,
                                  View tertiaryLabel, View quaternaryLabel, LinearLayout flowPinCode,
                                  ImageView headerLayout, ImageView statusIcon, ImageView badgeIcon,
                                  TextView actionOne, TextView actionTwo, TextView actionThree,
                                  TextView actionFour, TextView actionFive, TextView actionSix,
                                  TextView actionSeven, TextView actionEight, TextView actionNine,
                                  TextView actionTen, TextView titleText, TextView footerLabel) {
        // Fields are assigned only after the base constructor returns, so the base cannot see any
        // of these views.
        super(1, root, bindingComponent);
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.quaternaryLabel = quaternaryLabel;
        this.flowPinCode = flowPinCode;
        this.headerLayout = headerLayout;
        this.statusIcon = statusIcon;
        this.badgeIcon = badgeIcon;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.actionFour = actionFour;
        this.actionFive = actionFive;
        this.actionSix = actionSix;
        this.actionSeven = actionSeven;
        this.actionEight = actionEight;
        this.actionNine = actionNine;
        this.actionTen = actionTen;
        this.titleText = titleText;
        this.footerLabel = footerLabel;
    }

    /**
     * Implementations decide whether Flag is stored. setIsBiometricAvailable reaches the field
     * only through this call.
     */
    public abstract void setFlag(Boolean flag);

    // The PIN entry screen's names for its views.

    /** The biometric unlock icon, shown while Flag is set. */
    public ImageView getIvFaceId() {
        return statusIcon;
    }

    /** The "forgot PIN" text. */
    public TextView getTvForgetPin() {
        return footerLabel;
    }

    /**
     * Returns the boxed field, so null means the flag was never set rather than false; unboxing it
     * to a boolean at that point would throw.
     */
    public Boolean getIsBiometricAvailable() {
        return Flag;
    }

    /** Shows the biometric unlock icon. */
    public void setIsBiometricAvailable(Boolean available) {
        // Forwarding gives the flag one write path, whether a caller uses the screen's name or
        // setFlag.
        setFlag(available);
    }
}
