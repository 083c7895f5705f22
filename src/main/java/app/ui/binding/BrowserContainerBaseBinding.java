/*
 * Holds the views of a container layout: a frame, the included image-and-text item binding used as
 * the toolbar, and a recycler list, which a subclass such as BrowserPanelBinding fills from its
 * mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DataBindingBase;

/**
 * Base binding for the browser container layout with an included toolbar item.
 */
public abstract class BrowserContainerBaseBinding extends DataBindingBase {

    public final FrameLayout container;
    public final ImageTextItemBinding toolbarBinding;
    public final RecyclerView recyclerView;

    public BrowserContainerBaseBinding(Object bindingComponent, View view, FrameLayout container, ImageTextItemBinding toolbarBinding, RecyclerView recyclerView) {
        // One observable slot, which BrowserPanelBinding uses as local field 0 for the included
        // toolbar.
        super(1, view, bindingComponent);
        this.container = container;
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
    }

}
