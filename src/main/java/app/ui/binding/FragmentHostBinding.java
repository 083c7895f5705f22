/*
 * Binds a layout whose root is a ConstraintLayout with one id-mapped child, which is cast to
 * FragmentContainerView. setVariable recognises one variable id, and executeBindings makes no view
 * updates; it only clears the dirty flags that invalidateAll sets to 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import main.MainViewModel;

public final class FragmentHostBinding extends FlexBindingBase
{

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Places the single mapped view in slot 1 of the array; slot 0 holds the root
        // ConstraintLayout.
        sparseIntArray.put(2131362185, 1);
    }

    public FragmentHostBinding(View view)
    {
        // mapBindings walks the view tree into a two-element array, using the static id table to
        // place the mapped child.
        this(view, mapBindings(view, 2, null, sViewsWithIds));
    }

    private FragmentHostBinding(View view, Object[] objects)
    {
        super(0, view, null);
        FragmentContainerView view2 = (FragmentContainerView) objects[1];
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2)
    {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj)
    {
        boolean result = false;
        // Id 32 is accepted and returns true. Any other id returns false, so the caller sees that
        // this binding has no such variable.
        if (32 == i)
        {
            MainViewModel viewModel = (MainViewModel) obj;
            result = true;
        }
        return result;
    }
}
