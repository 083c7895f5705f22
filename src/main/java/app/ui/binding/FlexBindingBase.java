package app.ui.binding;

import android.view.View;

import databinding.DataBindingBase;

/**
 * It adds only a public constructor that passes its three arguments to DataBindingBase unchanged.
 */
public abstract class FlexBindingBase extends DataBindingBase
{
    public static final int NO_ID = 0;

    public FlexBindingBase (int i, View view, Object obj)
    {
        super(i, view, obj);
    }
}
