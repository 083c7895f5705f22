/*
 * Holds the choose-icon screen's views as final fields that callers read directly. A concrete
 * subclass passes the views in, and the constructor sets each field once, so every holder of this
 * binding sees the same view objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DataBindingBase;

/**
 * Views of the choose-icon screen: back and cancel, the icon search field with its clear icon,
 * the switch, the icon grid and the no-result text.
 */
public abstract class FragmentChooseIconBinding extends DataBindingBase {

    public final TextView tvBack;
    public final TextView tvCancel;
    public final EditText searchInput;
    public final ImageView ivClearSearch;
    public final SwitchCompat switchButton;
    public final RecyclerView iconList;
    public final TextView tvNoResult;

    public FragmentChooseIconBinding(Object bindingComponent, View root, TextView tvBack, TextView tvCancel,
                                     EditText searchInput, ImageView ivClearSearch, SwitchCompat switchButton,
                                     RecyclerView iconList, TextView tvNoResult) {
        // The superclass gets the root and the component first. Java assigns the fields below only
        // after it returns, so the superclass constructor cannot read any of them.
        super(1, root, bindingComponent);
        this.tvBack = tvBack;
        this.tvCancel = tvCancel;
        this.searchInput = searchInput;
        this.ivClearSearch = ivClearSearch;
        this.switchButton = switchButton;
        this.iconList = iconList;
        this.tvNoResult = tvNoResult;
    }
}
