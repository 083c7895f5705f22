/*
 * Abstract form binding with two buttons, an input field, a divider and five more views, plus a
 * nullable step index set through an abstract setter. Getters expose the same views under a rating
 * dialog's names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import databinding.DataBindingBase;

public abstract class ButtonsFormBinding extends DataBindingBase {
    public final View divider;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final EditText inputField;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public Integer stepIndex;

    /**
     * Argument order: primary button, secondary button, divider, input field, then the five
     * numbered dividers, which the getters return as stars one to five.
     */
    public ButtonsFormBinding(Object obj, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, View view2, EditText editText, View view3, View view4, View view5, View view6, View view7) {
        // 0: no observed-field slots.
        super(0, view, obj);
        this.primaryButton = appCompatButton;
        this.secondaryButton = appCompatButton2;
        this.divider = view2;
        this.inputField = editText;
        this.dividerOne = view3;
        this.dividerTwo = view4;
        this.dividerThree = view5;
        this.dividerFour = view6;
        this.dividerFive = view7;
    }

    public abstract void setStepIndex(Integer num);

    // The rate dialog's names for its views: five stars, the submit and decline buttons, the
    // feedback field.

    public View getStar1() {
        // Each getter returns the field itself, so code that uses the getter and code that uses
        // the field touch the same view.
        return dividerOne;
    }

    public View getStar2() {
        return dividerTwo;
    }

    public View getStar3() {
        return dividerThree;
    }

    public View getStar4() {
        return dividerFour;
    }

    public View getStar5() {
        return dividerFive;
    }

    public AppCompatButton getButtonRight() {
        // Right maps to primaryButton and left to secondaryButton, the first and second
        // constructor arguments.
        return primaryButton;
    }

    public AppCompatButton getButtonLeft() {
        return secondaryButton;
    }

    public EditText getFeedbackInput() {
        return inputField;
    }
}
