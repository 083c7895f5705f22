/*
 * Abstract holder for a list screen's views: a header view, a RecyclerView and three text views. A
 * subclass hands them in and they are kept in final fields; this class binds no data itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DataBindingBase;

public abstract class ListBinding extends DataBindingBase {
    public final View headerView;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView emptyView;

    public ListBinding(Object obj, View view, View view2, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        super(0, view, obj);
        headerView = view2;
        this.recyclerView = recyclerView;
        titleView = textView;
        subtitleView = textView2;
        emptyView = textView3;
    }
}
