/*
 * Binds a PIN detail panel to a PinViewModel plus two Boolean inputs. Eleven action views report
 * taps through IndexClickListener to onIndexSelected, which forwards a digit to the model's
 * select. Four labels track the length of the model's digits LiveData, while isActive and Flag
 * drive the visibility of a badge, a footer and a status icon. Each input has its own bit in
 * mDirtyFlags (1 digits, 2 view model, 4 isActive, 8 Flag, 16 full invalidation). executeBindings
 * recomputes only the outputs whose mask overlaps the bits set since the last pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.di.executor.BindingAdapters;
import app.ui.listener.IndexCallback;
import app.ui.listener.IndexClickListener;
import databinding.DataBindingBase;
import viewmodel.PinViewModel;

public final class DetailPanelBinding extends BaseDetailPanelBinding
        implements IndexCallback {

    /**
     * Its two keys fill slots 19 and 20 of the 21-slot array built by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; invalidateAll in the constructor overwrites it with 16.
     */
    public long mDirtyFlags = -1L;
    /**
     * Listeners with indices 1 to 11, each routed back to onIndexSelected; they are attached to
     * views in the bit-16 pass.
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

    public DetailPanelBinding(View root) {
        this(root, DataBindingBase.mapBindings(root, 21, null, sViewsWithIds));
    }

    private DetailPanelBinding(View root, Object[] view) {
        // Slot 0 is the root ConstraintLayout; slots 1 to 20 go to the base class in the order its
        // constructor takes them.
        super(null, root, (View) view[3], (View) view[4], (View) view[5], (View) view[6],
              (LinearLayout) view[19], (ImageView) view[18], (ImageView) view[16],
              (ImageView) view[1], (TextView) view[17], (TextView) view[7],
              (TextView) view[8], (TextView) view[9], (TextView) view[10],
              (TextView) view[11], (TextView) view[12], (TextView) view[13],
              (TextView) view[14], (TextView) view[15], (TextView) view[20],
              (TextView) view[2]);
        primaryLabel.setTag(null);
        secondaryLabel.setTag(null);
        tertiaryLabel.setTag(null);
        quaternaryLabel.setTag(null);
        headerLayout.setTag(null);
        statusIcon.setTag(null);
        badgeIcon.setTag(null);
        ((ConstraintLayout) view[0]).setTag(null);
        actionOne.setTag(null);
        actionTwo.setTag(null);
        actionThree.setTag(null);
        actionFour.setTag(null);
        actionFive.setTag(null);
        actionSix.setTag(null);
        actionSeven.setTag(null);
        actionEight.setTag(null);
        actionNine.setTag(null);
        actionTen.setTag(null);
        footerLabel.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, because the pass it requests attaches these listeners to
        // the views.
        mCallback11 = new IndexClickListener(this, 11);
        mCallback6 = new IndexClickListener(this, 6);
        mCallback2 = new IndexClickListener(this, 2);
        mCallback9 = new IndexClickListener(this, 9);
        mCallback5 = new IndexClickListener(this, 5);
        mCallback1 = new IndexClickListener(this, 1);
        mCallback8 = new IndexClickListener(this, 8);
        mCallback3 = new IndexClickListener(this, 3);
        mCallback4 = new IndexClickListener(this, 4);
        mCallback10 = new IndexClickListener(this, 10);
        mCallback7 = new IndexClickListener(this, 7);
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
        // Snapshots and clears the flags atomically, so bits set by setters during the pass
        // survive for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PinViewModel pinViewModel = viewModel;
        // All inputs are read once into locals, so the whole pass works from one consistent set of
        // values.
        Boolean bool = isActive;
        Boolean flag = Flag;
        int flagVisibility = 0;
        boolean showFirst = false;
        boolean showSecond = false;
        boolean showThird = false;
        boolean showFourth = false;

        // 19 = bits 1, 2 and 16: the digits changed, the model was replaced, or a full
        // invalidation was requested.
        long j = 19L & dirtyFlags;
        if (j != 0) {
            MutableLiveData digitsData = pinViewModel != null ? pinViewModel.digits : null;
            updateLiveDataRegistration(0, digitsData);
            // A missing model, LiveData or value gives length 0, which hides every label.
            String str = digitsData != null ? (String) digitsData.getValue() : null;
            int length;
            if (str != null) {
                length = str.length();
            } else {
                length = 0;
            }
            // Length 3 shows the first three labels and hides the fourth; the fourth label appears
            // only at a length of exactly 4.
            showFirst = length >= 1;
            showSecond = length >= 2;
            showThird = length >= 3;
            showFourth = length == 4;
        }

        // 20 = bits 4 and 16: isActive changed or a full invalidation was requested.
        long j2 = dirtyFlags & 20L;
        int activeVisibility;
        if (j2 != 0) {
            boolean visible = DataBindingBase.safeUnbox(bool);
            if (j2 != 0) {
                dirtyFlags |= visible ? 256L : 128L;
            }
            // Uses View visibility constants: true gives 8 (GONE), which hides the badge and
            // footer, and false gives 0 (VISIBLE).
            activeVisibility = visible ? 8 : 0;
        } else {
            activeVisibility = 0;
        }

        // 24 = bits 8 and 16: Flag changed or a full invalidation was requested.
        long j3 = dirtyFlags & 24L;
        if (j3 != 0) {
            boolean visible2 = DataBindingBase.safeUnbox(flag);
            if (j3 != 0) {
                dirtyFlags |= visible2 ? 64L : 32L;
            }
            // This works in the opposite sense to isActive: a true Flag keeps the status icon at 0
            // (VISIBLE), and false sets it to 8 (GONE).
            if (!visible2) {
                flagVisibility = 8;
            }
        }

        if (j != 0) {
            BindingAdapters.setVisible(primaryLabel, showFirst);
            BindingAdapters.setVisible(secondaryLabel, showSecond);
            BindingAdapters.setVisible(tertiaryLabel, showThird);
            BindingAdapters.setVisible(quaternaryLabel, showFourth);
        }
        // Listeners never change after construction, so they are set only on full invalidation.
        if ((16L & dirtyFlags) != 0) {
            // The header sends index 11 (select -1), actionOne sends 10 (select 0), and actionTwo
            // to actionTen send indices 1 to 9.
            headerLayout.setOnClickListener(mCallback11);
            actionOne.setOnClickListener(mCallback10);
            actionTwo.setOnClickListener(mCallback1);
            actionThree.setOnClickListener(mCallback2);
            actionFour.setOnClickListener(mCallback3);
            actionFive.setOnClickListener(mCallback4);
            actionSix.setOnClickListener(mCallback5);
            actionSeven.setOnClickListener(mCallback6);
            actionEight.setOnClickListener(mCallback7);
            actionNine.setOnClickListener(mCallback8);
            actionTen.setOnClickListener(mCallback9);
        }
        // Each visibility is applied only when its own mask matched; otherwise the view keeps
        // whatever an earlier pass set.
        if ((24L & dirtyFlags) != 0) {
            statusIcon.setVisibility(flagVisibility);
        }
        if ((20L & dirtyFlags) != 0) {
            badgeIcon.setVisibility(activeVisibility);
            footerLabel.setVisibility(activeVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 16, which every mask above includes, so every output is
            // rebuilt.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object field, int bindingId) {
        switch (fieldId) {
            case 0:
                return onChangePinViewModelDigits((MutableLiveData) field, bindingId);
            default:
                return false;
        }
    }

    private boolean onChangePinViewModelDigits(MutableLiveData liveData, int dirtyFlagId) {
        // Only binding id 0 sets bit 1 and returns true; any other id leaves the flags untouched.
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
        // Ids 32, 8 and 10 each store their value, set their own bit and announce the change under
        // the same id; any other id returns false.
        if (32 == variableId) {
            viewModel = (PinViewModel) value;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(32);
            requestRebind();
        } else if (8 == variableId) {
            isActive = (Boolean) value;
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        } else if (10 == variableId) {
            setFlag((Boolean) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setFlag(Boolean isFlagged) {
        Flag = isFlagged;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362157, 19);
        sViewsWithIds.put(2131362765, 20);
    }

}
