package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import databinding.DataBindingBase;
import viewmodel.StatusViewModel;

/**
 * Base for the home screen, with a viewPager and four tab views. Two observed slots, the header at 0
 * and the view model's status at 1, account for the 2 passed to the base.
 */
public abstract class HomePagerBinding2 extends DataBindingBase {
    @NonNull
    public final View statusView;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ItemTitleBinding headerLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout buttonBgr;
    @NonNull
    public final View dot4;
    @NonNull
    public final View tabOneView;
    @NonNull
    public final View tabThreeView;
    @NonNull
    public final View tabTwoView;
    /**
     * Set through variable id 32. It may be null; executeBindings then skips reading status and
     * passes null to safeUnbox.
     */
    public StatusViewModel mViewModel;
    public HomePagerBinding2(Object _bindingComponent, View _root
        , ItemTitleBinding headerLayout, View statusView, TextView titleView, ConstraintLayout buttonBgr
        , View dot4, View tabOneView, View tabThreeView, View tabTwoView, ViewPager2 viewPager
    ) {
        super(2, _root, _bindingComponent);
        this.headerLayout = headerLayout;
        this.statusView = statusView;
        this.titleView = titleView;
        this.buttonBgr = buttonBgr;
        this.dot4 = dot4;
        this.tabOneView = tabOneView;
        this.tabThreeView = tabThreeView;
        this.tabTwoView = tabTwoView;
        this.viewPager = viewPager;
    }
}
