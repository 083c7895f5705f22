/*
 * Abstract base that stores the settings screen's twenty-three views, passed in by position from a
 * subclass such as LargeFormBinding, and returns them under the settings screen's own names. Field
 * names give order, not role, so the getters are the only mapping from role to view. Changing the
 * constructor's parameter order silently changes what each getter returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import databinding.DataBindingBase;

public abstract class SwitchGroupsBinding extends DataBindingBase {

    public final FrameLayout container;
    public final Group groupFirst;
    public final Group groupSecond;
    public final Group groupThird;
    public final Group groupFourth;
    public final View dividerFirst;
    public final Group groupFifth;
    public final Group groupSixth;
    public final Group groupSeventh;
    public final Group groupEighth;
    public final Group groupNinth;
    public final View dividerSecond;
    public final View dividerThird;
    public final View dividerFourth;
    public final View dividerFifth;
    public final SwitchCompat switchFirst;
    public final View dividerSixth;
    public final SwitchCompat switchSecond;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;
    public final TextView labelFifth;

    /**
     * Trace: the parameter view6 becomes dividerFifth, which getButtonPin returns, and
     * switchCompat2 becomes switchSecond, which getSwitchPin returns.
     */
    public SwitchGroupsBinding(Object obj, View view, FrameLayout frameLayout, Group group, Group group2, Group group3, Group group4, View view2, Group group5, Group group6, Group group7, Group group8, Group group9, View view3, View view4, View view5, View view6, SwitchCompat switchCompat, View view7, SwitchCompat switchCompat2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(0, view, obj);
        this.container = frameLayout;
        this.groupFirst = group;
        this.groupSecond = group2;
        this.groupThird = group3;
        this.groupFourth = group4;
        this.dividerFirst = view2;
        this.groupFifth = group5;
        this.groupSixth = group6;
        this.groupSeventh = group7;
        this.groupEighth = group8;
        this.groupNinth = group9;
        this.dividerSecond = view3;
        this.dividerThird = view4;
        this.dividerFourth = view5;
        this.dividerFifth = view6;
        this.switchFirst = switchCompat;
        this.dividerSixth = view7;
        this.switchSecond = switchCompat2;
        this.labelFirst = textView;
        this.labelSecond = textView2;
        this.labelThird = textView3;
        this.labelFourth = textView4;
        this.labelFifth = textView5;
    }

    // The settings screen's names for its views: the premium banner, the PIN and biometric rows,
    // the buttons (groups of views that act as one) and the texts.
    /** The premium banner, hidden once paid. */
    public Group getGroupSettingBanner() {
        // groupNinth comes from the last Group parameter, group9.
        return groupNinth;
    }

    /** The banner's background, which opens the paywall. */
    public View getSettingBannerBg() {
        return dividerSecond;
    }

    /** Turns the PIN on or off. */
    public View getButtonPin() {
        return dividerFifth;
    }

    public SwitchCompat getSwitchPin() {
        // The PIN switch is the second SwitchCompat parameter; the biometric switch is the first.
        return switchSecond;
    }

    /** Turns biometric unlock on or off. */
    public View getSwitchButtonBiometric() {
        // dividerSixth comes from the constructor's view7, the View passed between the two
        // switches.
        return dividerSixth;
    }

    public SwitchCompat getSwitchBiometric() {
        return switchFirst;
    }

    /**
     * The eight button getters from here to getButtonRate each return a different one of
     * groupFirst through groupEighth; groupNinth is left for the banner.
     */
    public Group getButtonChangePin() {
        return groupFourth;
    }

    public Group getButtonLanguage() {
        return groupSecond;
    }

    public Group getButtonAppearance() {
        return groupEighth;
    }

    public Group getButtonTutorial() {
        return groupFirst;
    }

    public Group getButtonTerm() {
        return groupSeventh;
    }

    public Group getButtonPolicy() {
        return groupFifth;
    }

    public Group getButtonContact() {
        return groupThird;
    }

    public Group getButtonRate() {
        return groupSixth;
    }

    /** Back to the previous screen. */
    public TextView getTvHome() {
        return labelFourth;
    }

    /**
     * The text getters map labelSecond and labelThird to the PIN title and description, labelFirst
     * to the appearance mode, and labelFifth to the version.
     */
    public TextView getTvPinTitle() {
        return labelSecond;
    }

    public TextView getTvPinDescription() {
        return labelThird;
    }

    public TextView getTvAppearanceMode() {
        return labelFirst;
    }

    public TextView getTvVersion() {
        return labelFifth;
    }

    public FrameLayout getAdsFrame() {
        // The frame comes from the first view parameter, frameLayout.
        return container;
    }
}
