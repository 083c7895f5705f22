/*
 * Keeps one frame view and nothing to bind: invalidateAll sets bit 1 and requests a rebind,
 * hasPendingBindings reports that bit, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import databinding.DataBindingBase;

/**
 * Binding for a layout that is a single frame and has no variables.
 */
public final class SimpleFrameBinding extends DataBindingBase {

    public long mDirtyFlags;
    public final FrameLayout container;

    public SimpleFrameBinding(Object component, View view, FrameLayout container) {
        // No observable slots, and onFieldChange reports every change as unhandled.
        super(0, view, component);
        this.container = container;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Every variable id is accepted and its value discarded.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
