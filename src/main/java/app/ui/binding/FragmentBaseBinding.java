/*
 * Holds the view references and bound variables of a fragment layout's binding, for a subclass
 * such as MainFragmentBinding to drive. The constructor only stores views that a subclass has
 * already resolved from the inflated hierarchy. The three StatusBinding fields are nested bindings
 * that the subclass also registers and refreshes. The variables visible, viewModel and labels are
 * plain fields that a subclass reads when it rebinds, and the abstract setters let callers change
 * them and schedule that rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import databinding.DataBindingBase;
import viewmodel.IapViewModel;

public abstract class FragmentBaseBinding extends DataBindingBase {

    @NonNull
    public final ImageView actionIcon;

    public final StatusBinding priceBinding;

    public final View dividerView;

    public final View backgroundView;

    @NonNull
    public final TextView actionText;

    public final TextView titleText;

    public final View footerView;

    public final FrameLayout container;

    public final ImageView checkView;

    public final Group badgeView;

    public final ImageView arrowView;

    public final StatusBinding secondaryPriceBinding;

    @NonNull
    public final ImageView secondaryActionIcon;

    public final StatusBinding tertiaryPriceBinding;

    @NonNull
    public final TextView helperText;

    public final TextView dateLabel;

    public final TextView dateText;

    public final TextView labelText;

    public final TextView valueText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    public final TextView summaryTitle;

    @NonNull
    public final TextView footnoteText;

    public final TextView emptyText;

    /**
     * Bound variable read by a subclass when it rebinds; change it through setVisible so that the
     * change is flagged and a rebind is requested.
     */
    @Nullable
    public Boolean visible;

    /**
     * Has no setter here; MainFragmentBinding assigns it through setVariable with id 32.
     */
    @Nullable
    public IapViewModel viewModel;

    /**
     * Label strings that MainFragmentBinding spreads by index over firstLabel, secondLabel and
     * thirdLabel.
     */
    @Nullable
    public String[] labels;

        /**
         * Several parameter names differ from the fields they fill: iconContainer goes to
         * backgroundView, description to footerView, invoiceGroup to badgeView, arrowIcon to
         * arrowView and price to priceBinding.
         */
        public FragmentBaseBinding(Object object, View bg, ImageView actionIcon, StatusBinding price, View divider, View iconContainer, TextView actionText, TextView title, View description, FrameLayout container, ImageView checkView, Group invoiceGroup, ImageView arrowIcon, StatusBinding secondaryPrice, ImageView secondaryActionIcon, StatusBinding tertiaryPrice, TextView helperText, TextView dateLabel, TextView dateText, TextView labelText, TextView valueText,
                                   TextView summaryText, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView summaryTitle, TextView footnoteText, TextView emptyText) {
        // The 4 is passed along with the root view; it matches the four field indices, 0 to 3,
        // that MainFragmentBinding.onFieldChange dispatches on.
        super(4, bg, object);
        this.actionIcon = actionIcon;
        this.priceBinding = price;
        this.dividerView = divider;
        this.backgroundView = iconContainer;
        this.actionText = actionText;
        this.titleText = title;
        this.footerView = description;
        this.container = container;
        this.checkView = checkView;
        this.badgeView = invoiceGroup;
        this.arrowView = arrowIcon;
        this.secondaryPriceBinding = secondaryPrice;
        this.secondaryActionIcon = secondaryActionIcon;
        this.tertiaryPriceBinding = tertiaryPrice;
        this.helperText = helperText;
        this.dateLabel = dateLabel;
        this.dateText = dateText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.summaryText = summaryText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.summaryTitle = summaryTitle;
        this.footnoteText = footnoteText;
        this.emptyText = emptyText;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setLabels(@Nullable String[] labels);
}
