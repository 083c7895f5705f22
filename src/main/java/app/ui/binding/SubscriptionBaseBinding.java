/*
 * Abstract base for the subscription screen, holding fourteen views, an included header binding,
 * and the two Boolean inputs mIapVisible and mLoading that the subclass's executeBindings reads.
 * One observed slot is passed to DataBindingBase, and the subclass uses slot 0 for the header.
 * setLoading is abstract, so the subclass can set the loading input and mark it dirty in one call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import databinding.DataBindingBase;

public abstract class SubscriptionBaseBinding extends DataBindingBase {
    @NonNull
    public final ItemTitleBinding headerLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final Group footerGroup;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerMiddle;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View priceView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView ctaView;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final TextView footerView;
    /**
     * Either Boolean may be null; the subclass converts each with safeUnbox before use.
     */
    public Boolean mIapVisible;
    public Boolean mLoading;
    public SubscriptionBaseBinding(Object _bindingComponent, View _root
        , ItemTitleBinding headerLayout, TextView titleView, Group contentGroup, Group footerGroup, ImageView iconView
        , View dividerBottom, View dividerMiddle, View dividerTop, View priceView, TextView titleTextView, TextView subtitleView
        , TextView descriptionView, TextView ctaView, TextView noteView, TextView footerView
    ) {
        // The 1 matches the single observed slot, the header, which SubscriptionScreenBindingImpl
        // handles as onFieldChange case 0.
        super(1, _root, _bindingComponent);
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.contentGroup = contentGroup;
        this.footerGroup = footerGroup;
        this.iconView = iconView;
        this.dividerBottom = dividerBottom;
        this.dividerMiddle = dividerMiddle;
        this.dividerTop = dividerTop;
        this.priceView = priceView;
        this.titleTextView = titleTextView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.ctaView = ctaView;
        this.noteView = noteView;
        this.footerView = footerView;
    }
    /**
     * SubscriptionScreenBindingImpl implements this by storing the value, setting bit 0x4 and
     * requesting a rebind; setVariable with id 3 also routes here.
     */
    public abstract void setLoading(@Nullable Boolean Loading);
}
