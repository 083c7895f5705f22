/*
 * Abstract holder for the add-OTP screen's views: one frame layout, seven divider views, five edit
 * texts, four icons and four labels, all final and fixed at construction, plus a mutable view
 * model that a concrete subclass fills in. AddOtpScreenBinding extends it and drives these views
 * from the view model's live data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.addotp.AddOtpViewModel;
import databinding.DataBindingBase;

public abstract class AddOtpBinding extends DataBindingBase {
    public final EditText accountInput;
    public final ImageView accountIcon;
    public final TextView accountLabel;
    public final EditText backupCodeInput;
    public final FrameLayout frameLayout;
    public final EditText keyInput;
    public final ImageView keyIcon;
    public final TextView keyLabel;
    public final EditText linkInput;
    public final ImageView linkIcon;
    public final TextView linkLabel;
    public final EditText noteInput;
    public final ImageView noteIcon;
    public final TextView noteLabel;
    public final View separatorOne;
    public final View separatorFive;
    public final View separatorFour;
    public final View separatorThree;
    public final View separatorTwo;
    public final View topDivider;
    /**
     * Not final: the subclass's setVariable replaces it, and each executeBindings pass reads it.
     */
    public AddOtpViewModel viewModel;
    public final View separatorSix;

    /**
     * Argument order differs from field order: frame, top divider, six separators, then inputs for
     * note, link, account, key and backup code, then icons and labels for note, link, account and
     * key. A subclass must pass views in exactly this order. The backup-code input has no icon or
     * label parameter.
     */
    public AddOtpBinding(Object obj, View view, FrameLayout frameLayout2, View view2, View view3, View view4, View view5, View view6, View view7, View view8, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        // The 4 matches the live-data slots 0 to 3 that AddOtpScreenBinding.executeBindings
        // registers.
        super(4, view, obj);
        this.frameLayout = frameLayout2;
        this.topDivider = view2;
        this.separatorOne = view3;
        this.separatorTwo = view4;
        this.separatorThree = view5;
        this.separatorFour = view6;
        this.separatorFive = view7;
        this.separatorSix = view8;
        this.noteInput = editText;
        this.linkInput = editText2;
        this.accountInput = editText3;
        this.keyInput = editText4;
        this.backupCodeInput = editText5;
        this.noteIcon = imageView;
        this.linkIcon = imageView2;
        this.accountIcon = imageView3;
        this.keyIcon = imageView4;
        this.noteLabel = textView;
        this.linkLabel = textView2;
        this.accountLabel = textView3;
        this.keyLabel = textView4;
    }
}
