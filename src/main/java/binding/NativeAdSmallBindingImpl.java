/*
 * Holds the small native ad's root NativeAdView and binds nothing. It extends DataBindingBase
 * directly, passing 0 to its constructor, and accepts no variable, so its only state is the dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import com.cynolia.authenticator.authent.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import databinding.DataBindingBase;

/**
 * Binds the small native ad layout. It binds no expressions; the ad loader fills the ad's views,
 * which it finds by id under rootView.
 */
public final class NativeAdSmallBindingImpl extends DataBindingBase {

    /**
     * Seven ad parts mapped to slots 1 to 7; the class keeps only the root view as a field.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;
    public final NativeAdView rootView;

    static {
        VIEW_IDS.put(R.id.adContent, 1);
        VIEW_IDS.put(R.id.adMedia, 2);
        VIEW_IDS.put(R.id.adAppIcon, 3);
        VIEW_IDS.put(R.id.adHeadline, 4);
        VIEW_IDS.put(R.id.adBody, 5);
        VIEW_IDS.put(R.id.adAdvertiser, 6);
        VIEW_IDS.put(R.id.adCallToAction, 7);
    }

    /**
     * No invalidation runs here; dirtyFlags stays 0 until invalidateAll.
     */
    public NativeAdSmallBindingImpl(Object bindingComponent, View root, NativeAdView rootView) {
        super(0, root, bindingComponent);
        this.rootView = rootView;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, so setting any variable has no effect here.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }
}
