package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DataBindingBase;

/**
 * Views of the web search screen: the query field with its clear icon and cancel button, and the
 * suggestion list with its loading indicator.
 */
public abstract class SearchInputBaseBinding extends DataBindingBase {

    public final Button cancelButton;
    public final EditText searchInput;
    public final Group recyclerGroup;
    public final ImageView clearIcon;
    public final ConstraintLayout results;
    public final RecyclerView recyclerView;
    public final View loadingIndicator;
    public final View divider;

    public SearchInputBaseBinding(Object bindingComponent, View root, Button cancelButton,
                                  EditText searchInput, Group recyclerGroup, ImageView clearIcon,
                                  ConstraintLayout results, RecyclerView recyclerView,
                                  View loadingIndicator, View divider) {
        super(0, root, bindingComponent);
        this.cancelButton = cancelButton;
        this.searchInput = searchInput;
        this.recyclerGroup = recyclerGroup;
        this.clearIcon = clearIcon;
        this.results = results;
        this.recyclerView = recyclerView;
        this.loadingIndicator = loadingIndicator;
        this.divider = divider;
    }

    /** The search screen's names for its views: the address field. */
    public EditText getEditTextUrl() {
        return searchInput;
    }

    /** The suggestion list. */
    public RecyclerView getSearchRecyclerView() {
        return recyclerView;
    }

    /** The button that leaves the screen. */
    public Button getBackButton() {
        return cancelButton;
    }

    /** The icon that clears the field. */
    public ImageView getClearButton() {
        return clearIcon;
    }
}
