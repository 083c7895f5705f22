/*
 * Gives the binding of the activity_main layout a shared base type and a static factory that
 * inflates that layout.
 */
package app.ui.binding;

import android.view.View;

import databinding.DataBindingBase;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.cynolia.authenticator.authent.R;

public abstract class FlexBindingBase extends DataBindingBase
{
    public static final int NO_ID = 0;

    public FlexBindingBase (int i, View view, Object obj)
    {
        super(i, view, obj);
    }

    /** Inflates activity_main into its binding. */
    public static FlexBindingBase inflate(LayoutInflater inflater) {
        // A null parent with attach set to false leaves the caller to add the binding's root view
        // to a hierarchy itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }
}
