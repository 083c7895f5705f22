/*
 * Binds a PIN entry panel to a PinViewModel. Eleven tappable views each carry an
 * IndexClickListener that calls back into onIndexSelected, which forwards a digit to the model's
 * select. Four labels show how many characters the model's digits LiveData holds. Each change sets
 * a bit in mDirtyFlags (1 digits changed, 2 view model replaced, 8 full invalidation), and
 * executeBindings consumes those bits. The digits LiveData is registered as field 0, so its
 * changes come back through onFieldChange and set bit 1 before the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.di.executor.BindingAdapters;
import app.ui.listener.IndexCallback;
import app.ui.listener.IndexClickListener;
import databinding.DataBindingBase;
import viewmodel.PinViewModel;

public final class ControlPanelBinding extends BaseControlPanelBinding
        implements IndexCallback {

    /**
     * Lookup table passed to mapBindings; its four keys fill slots 16 to 19 of the 20-slot view
     * array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 8.
     */
    public long mDirtyFlags = -1L;
    /**
     * One listener per tappable view, each built with its own index from 1 to 11 and routed to
     * onIndexSelected. They are attached to views only in the bit-8 pass of executeBindings.
     */
    public final IndexClickListener mCallback1;
    public final IndexClickListener mCallback10;
    public final IndexClickListener mCallback11;
    public final IndexClickListener mCallback2;
    public final IndexClickListener mCallback3;
    public final IndexClickListener mCallback4;
    public final IndexClickListener mCallback5;
    public final IndexClickListener mCallback6;
    public final IndexClickListener mCallback7;
    public final IndexClickListener mCallback8;
    public final IndexClickListener mCallback9;

    public ControlPanelBinding(View root) {
        // Collects the root's views into a 20-slot array, then hands that array to the private
        // constructor.
        this(root, DataBindingBase.mapBindings(root, 20, null, sViewsWithIds));
    }

    private ControlPanelBinding(View root, Object[] view) {
        // Slot 0 is the root ConstraintLayout, which is handled below; the other slots become the
        // base class's view fields in this order.
        super(null, root, (View) view[1], (View) view[2], (View) view[3], (View) view[4],
              (LinearLayout) view[19], (ImageView) view[15], (TextView) view[14],
              (TextView) view[5], (TextView) view[6], (TextView) view[7],
              (TextView) view[8], (TextView) view[9], (TextView) view[10],
              (TextView) view[11], (TextView) view[12], (TextView) view[13],
              (TextSwitcher) view[18]);
        primaryLabel.setTag(null);
        secondaryLabel.setTag(null);
        tertiaryLabel.setTag(null);
        quaternaryLabel.setTag(null);
        headerLayout.setTag(null);
        ((ConstraintLayout) view[0]).setTag(null);
        iconView.setTag(null);
        badgeView.setTag(null);
        valueView1.setTag(null);
        valueView2.setTag(null);
        valueView3.setTag(null);
        valueView4.setTag(null);
        valueView5.setTag(null);
        valueView6.setTag(null);
        valueView7.setTag(null);
        valueView8.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll, so the fields are already set by the time
        // the bit-8 pass attaches them.
        mCallback5 = new IndexClickListener(this, 5);
        mCallback3 = new IndexClickListener(this, 3);
        mCallback1 = new IndexClickListener(this, 1);
        mCallback11 = new IndexClickListener(this, 11);
        mCallback7 = new IndexClickListener(this, 7);
        mCallback8 = new IndexClickListener(this, 8);
        mCallback6 = new IndexClickListener(this, 6);
        mCallback4 = new IndexClickListener(this, 4);
        mCallback2 = new IndexClickListener(this, 2);
        mCallback10 = new IndexClickListener(this, 10);
        mCallback9 = new IndexClickListener(this, 9);
        invalidateAll();
    }

    @Override
    public final void onIndexSelected(int index) {
        PinViewModel model;
        switch (index) {
            case 1:
                model = viewModel;
                if (model != null) {
                    model.select(1);
                }
                break;
            case 2:
                model = viewModel;
                if (model != null) {
                    model.select(2);
                }
                break;
            case 3:
                model = viewModel;
                if (model != null) {
                    model.select(3);
                }
                break;
            case 4:
                model = viewModel;
                if (model != null) {
                    model.select(4);
                }
                break;
            case 5:
                model = viewModel;
                if (model != null) {
                    model.select(5);
                }
                break;
            case 6:
                model = viewModel;
                if (model != null) {
                    model.select(6);
                }
                break;
            case 7:
                model = viewModel;
                if (model != null) {
                    model.select(7);
                }
                break;
            case 8:
                model = viewModel;
                if (model != null) {
                    model.select(8);
                }
                break;
            case 9:
                model = viewModel;
                if (model != null) {
                    model.select(9);
                }
                break;
            case 10:
                model = viewModel;
                if (model != null) {
                    model.select(0);
                }
                break;
            case 11:
                model = viewModel;
                if (model != null) {
                    model.select(-1);
                }
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under one lock, so a change that lands during this pass sets
        // its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PinViewModel pinViewModel = viewModel;
        // 11 = bits 1, 2 and 8: label visibility is recomputed when the digits change, when the
        // model is replaced, or when everything is invalidated.
        long j = 11L & dirtyFlags;
        boolean showFirst = false;
        boolean showSecond = false;
        boolean showThird = false;
        boolean showFourth = false;
        if (j != 0) {
            String str = null;
            MutableLiveData digitsData = pinViewModel != null ? pinViewModel.digits : null;
            // Registers the current digits LiveData as field 0, the id that onFieldChange
            // dispatches on; with no model, null is passed.
            updateLiveDataRegistration(0, digitsData);
            if (digitsData != null) {
                str = (String) digitsData.getValue();
            }
            int length;
            if (str != null) {
                length = str.length();
            } else {
                // A missing model, LiveData or value counts as zero digits, which hides all four
                // labels.
                length = 0;
            }
            // Each label shows once enough digits exist. With length 2, the first two labels are
            // visible and the last two hidden; the fourth label shows only at a length of exactly
            // 4.
            showFirst = length >= 1;
            showSecond = length >= 2;
            showThird = length >= 3;
            showFourth = length == 4;
        }
        if (j != 0) {
            BindingAdapters.setVisible(primaryLabel, showFirst);
            BindingAdapters.setVisible(secondaryLabel, showSecond);
            BindingAdapters.setVisible(tertiaryLabel, showThird);
            BindingAdapters.setVisible(quaternaryLabel, showFourth);
        }
        // Listeners never change after construction, so they are attached only on full
        // invalidation.
        if ((8L & dirtyFlags) != 0) {
            // Header taps send index 11 (select -1), iconView sends index 10 (select 0), badgeView
            // sends index 1, and valueView1 to valueView8 send indices 2 to 9.
            headerLayout.setOnClickListener(mCallback11);
            iconView.setOnClickListener(mCallback10);
            badgeView.setOnClickListener(mCallback1);
            valueView1.setOnClickListener(mCallback2);
            valueView2.setOnClickListener(mCallback3);
            valueView3.setOnClickListener(mCallback4);
            valueView4.setOnClickListener(mCallback5);
            valueView5.setOnClickListener(mCallback6);
            valueView6.setOnClickListener(mCallback7);
            valueView7.setOnClickListener(mCallback8);
            valueView8.setOnClickListener(mCallback9);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 8 rather than OR-ing. Bit 8 is inside every mask in
            // executeBindings, so all outputs are recomputed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object field, int bindingId) {
        switch (fieldId) {
            // Field id 0 is the digits LiveData registered in executeBindings; every other id is
            // ignored.
            case 0:
                return onChangePinViewModelDigits((MutableLiveData) field, bindingId);
            default:
                return false;
        }
    }

    private boolean onChangePinViewModelDigits(MutableLiveData liveData, int dirtyFlagId) {
        // Only binding id 0 marks bit 1, and only then does this return true.
        if (dirtyFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Id 32 stores the view model, sets bit 2 so the labels are recomputed against its digits,
        // announces the change under id 32 and requests a rebind.
        if (32 == variableId) {
            viewModel = (PinViewModel) value;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(32);
            requestRebind();
        } else if (22 == variableId) {
            Integer iconRes = (Integer) value;
        } else {
            handled = false;
        }
        return handled;
    }

    static {
        // Built once per class; every instance's constructor passes this same table to
        // mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362818, 16);
        sViewsWithIds.put(2131362750, 17);
        sViewsWithIds.put(2131362736, 18);
        sViewsWithIds.put(2131362157, 19);
    }

}
