/*
 * Holds the change-PIN screen's views in final fields assigned once in the constructor. It also
 * holds a ChangePinViewModel and a boxed faceIdEnabled flag, both null until set. The keypad
 * fields are named by their digit, keyZero to keyNine, with keyDelete beside them. The indicators
 * are pinDotOne to pinDotFour.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.DataBindingBase;
import pincode.ChangePinViewModel;

/**
 * Views of the change-PIN screen: the prompt, the four digit indicators in the PIN row, the
 * keypad (delete key, 0 to 9), the success check, the face-id and settings shortcuts and the ad
 * frame. Subclasses store faceIdEnabled through its setter.
 */
public abstract class ChangePinCodeBinding extends DataBindingBase {

    public final FrameLayout adsFrame;
    public final TextView tvPinTitle;
    public final LinearLayout flowPinCode;
    public final View pinDotOne;
    public final View pinDotTwo;
    public final View pinDotThree;
    public final View pinDotFour;
    public final ImageView ivCheck;
    /**
     * This class sets no visibility, text or listener on the face-id and settings shortcuts.
     */
    public final ImageView ivFaceId;
    public final TextView tvSetting;
    /**
     * Here keyN is the N key, so keyFive is 5, whereas the PIN entry panel's action fields are
     * shifted by one.
     */
    public final ImageView keyDelete;
    public final TextView keyZero;
    public final TextView keyOne;
    public final TextView keyTwo;
    public final TextView keyThree;
    public final TextView keyFour;
    public final TextView keyFive;
    public final TextView keySix;
    public final TextView keySeven;
    public final TextView keyEight;
    public final TextView keyNine;

    public ChangePinViewModel viewModel;
    /**
     * Boxed, so it reads null until a value is set, and unboxing it before then throws.
     */
    public Boolean faceIdEnabled;

    public ChangePinCodeBinding(Object bindingComponent, View root, FrameLayout adsFrame, TextView tvPinTitle,
                                LinearLayout flowPinCode, View pinDotOne, View pinDotTwo, View pinDotThree,
                                View pinDotFour, ImageView ivCheck, ImageView ivFaceId, TextView tvSetting,
                                ImageView keyDelete, TextView keyZero, TextView keyOne, TextView keyTwo,
                                TextView keyThree, TextView keyFour, TextView keyFive, TextView keySix,
                                TextView keySeven, TextView keyEight, TextView keyNine) {
        // The base constructor runs first, so none of these views are visible to anything it
        // calls.
        super(1, root, bindingComponent);
        this.adsFrame = adsFrame;
        this.tvPinTitle = tvPinTitle;
        this.flowPinCode = flowPinCode;
        this.pinDotOne = pinDotOne;
        this.pinDotTwo = pinDotTwo;
        this.pinDotThree = pinDotThree;
        this.pinDotFour = pinDotFour;
        this.ivCheck = ivCheck;
        this.ivFaceId = ivFaceId;
        this.tvSetting = tvSetting;
        this.keyDelete = keyDelete;
        this.keyZero = keyZero;
        this.keyOne = keyOne;
        this.keyTwo = keyTwo;
        this.keyThree = keyThree;
        this.keyFour = keyFour;
        this.keyFive = keyFive;
        this.keySix = keySix;
        this.keySeven = keySeven;
        this.keyEight = keyEight;
        this.keyNine = keyNine;
    }

    /**
     * Takes a Boolean, so null is an accepted argument.
     */
    public abstract void setFaceIdEnabled(Boolean faceIdEnabled);
}
