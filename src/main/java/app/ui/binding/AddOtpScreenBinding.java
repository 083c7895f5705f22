/*
 * Binds AddOtpViewModel's four live values (label visibility, edit state, label enabled, input
 * active) to the add-OTP views. setVariable stores the view model and marks it dirty, and
 * onFieldChange marks one live value dirty. executeBindings later snapshots and clears the dirty
 * bits, re-reads only the values whose bits are set, and pushes visibility and state onto the
 * matching views. Every read and write of dirtyFlags happens under the instance lock, so a change
 * that arrives during a pass is kept for the next one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.executor.BindingAdapters;
import app.ui.addotp.AddOtpViewModel;
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.EditState;
import databinding.DataBindingBase;

public final class AddOtpScreenBinding extends AddOtpBinding {
    public static final SparseIntArray viewIdMap;
    // Bits 1, 2, 4 and 8 track the view model's live data, 16 the view model itself, 32 a full rebind.
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362733, 13);
        viewIdMap.put(2131362818, 14);
        viewIdMap.put(2131362777, 15);
        viewIdMap.put(2131362337, 16);
        viewIdMap.put(2131362113, 17);
        viewIdMap.put(2131361930, 18);
        viewIdMap.put(2131362312, 19);
        viewIdMap.put(2131361926, 20);
        viewIdMap.put(2131362722, 21);
        viewIdMap.put(2131362794, 22);
        viewIdMap.put(2131362323, 23);
        viewIdMap.put(2131362110, 24);
        viewIdMap.put(2131362774, 25);
        viewIdMap.put(2131362795, 26);
        viewIdMap.put(2131362314, 27);
        viewIdMap.put(2131362730, 28);
        viewIdMap.put(2131362111, 29);
        viewIdMap.put(2131362782, 30);
        viewIdMap.put(2131362115, 31);
        viewIdMap.put(2131361889, 32);
    }

    @Override
    public final boolean setVariable(int field, Object variable) {
        // Only variable id 32 is accepted; any other id returns false and leaves the view model
        // unchanged.
        if (32 != field) {
            return false;
        }
        // A value that is not an AddOtpViewModel throws ClassCastException here, before any flag
        // is set.
        this.viewModel = (AddOtpViewModel) variable;
        synchronized (this) {
            // Bit 16 is in every mask that executeBindings tests, so a new view model makes the
            // next pass re-read all four live values and pass each to updateLiveDataRegistration
            // again.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(32);
        // The flag is set before requestRebind, so the scheduled pass sees it.
        requestRebind();
        return true;
    }

    public AddOtpScreenBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, View view, View view2, View view3, View view4, View view5, View view6, View view7, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(_bindingComponent, _root, frameLayout, view, view2, view3, view4, view5, view6, view7, editText, editText2, editText3, editText4, editText5, imageView, imageView2, imageView3, imageView4, textView, textView2, textView3, textView4);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copy and reset under the lock, then work on the local copy; a bit that onFieldChange
        // sets after this point stays in the field for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddOtpViewModel addOtpViewModel = this.viewModel;
        boolean isLink;
        boolean isKey;
        int linkVisibility;
        int accountVisibility;
        int keyVisibility;
        boolean labelEnabled;
        boolean inputActive;
        boolean isNote;
        boolean isBackupCode;
        boolean isAccount;
        int linkLabelVisibility;
        int keyLabelVisibility;
        // 63 covers bits 1 through 32. When none is set, every value falls to its default and none
        // of the view updates below run, since each of their masks lies inside 63.
        if ((dirtyFlags & 63) != 0) {
            // 49 is 32 | 16 | 1: the label-visible value is re-read on a full rebind, on a new
            // view model or on a change in slot 0.
            long labelVisibleDirty = dirtyFlags & 49;
            if (labelVisibleDirty != 0) {
                androidx.lifecycle.MutableLiveData labelVisibleData;
                // With no view model, null is registered in slot 0 and the value read is null.
                if (addOtpViewModel != null) {
                    labelVisibleData = addOtpViewModel.labelVisible;
                } else {
                    labelVisibleData = null;
                }
                updateLiveDataRegistration(0, labelVisibleData);
                boolean labelVisible = DataBindingBase.safeUnbox(labelVisibleData != null ? (Boolean) labelVisibleData.getValue() : null);
                if (labelVisibleDirty != 0) {
                    dirtyFlags |= labelVisible ? 128 : 64;
                }
                // 0 and 8 are View.VISIBLE and View.GONE; for example, labelVisible false gives 8,
                // which later hides linkLabel.
                linkLabelVisibility = labelVisible ? 0 : 8;
            } else {
                linkLabelVisibility = 0;
            }
            // 50 is 32 | 16 | 2: a full rebind, a new view model or an edit-state change in slot
            // 1.
            long editStateDirty = dirtyFlags & 50;
            if (editStateDirty != 0) {
                androidx.lifecycle.MutableLiveData editStateData;
                if (addOtpViewModel != null) {
                    editStateData = addOtpViewModel.editState;
                } else {
                    editStateData = null;
                }
                updateLiveDataRegistration(1, editStateData);
                EditState state;
                if (editStateData != null) {
                    state = (EditState) editStateData.getValue();
                } else {
                    state = null;
                }
                // Each flag is true only when the state equals that constant, so at most one is
                // true; a null state or a null view model leaves all five false.
                isNote = state == EditState.NOTE;
                isLink = state == EditState.LINK;
                isAccount = state == EditState.ACCOUNT;
                isKey = state == EditState.KEY;
                isBackupCode = state == EditState.BACKUP_CODE;
                if (editStateDirty != 0) {
                    dirtyFlags |= isLink ? 32768 : 16384;
                }
                if ((dirtyFlags & 50) != 0) {
                    dirtyFlags |= isAccount ? 2048 : 1024;
                }
                if ((dirtyFlags & 50) != 0) {
                    dirtyFlags |= isKey ? 8192 : 4096;
                }
                // Each value is visible (0) only for its own state and gone (8) otherwise; with
                // state KEY, keyVisibility is 0 and the other two are 8.
                linkVisibility = isLink ? 0 : 8;
                accountVisibility = isAccount ? 0 : 8;
                keyVisibility = isKey ? 0 : 8;
            } else {
                // Defaults for when the edit state was not re-read. The views that take them are
                // only touched under mask 50, which cannot be set in this branch.
                isLink = false;
                isAccount = false;
                isKey = false;
                linkVisibility = 0;
                accountVisibility = 0;
                keyVisibility = 0;
                isNote = false;
                isBackupCode = false;
            }
            // 52 is 32 | 16 | 4, for the label-enabled value in slot 2.
            if ((dirtyFlags & 52) != 0) {
                androidx.lifecycle.MutableLiveData labelEnabledData;
                if (addOtpViewModel != null) {
                    labelEnabledData = addOtpViewModel.labelEnabled;
                } else {
                    labelEnabledData = null;
                }
                // Slot 2 must match case 2 in onFieldChange, which is the case that casts to LiveData.
                updateLiveDataRegistration(2, labelEnabledData);
                labelEnabled = DataBindingBase.safeUnbox(labelEnabledData != null ? (Boolean) labelEnabledData.getValue() : null);
            } else {
                labelEnabled = false;
            }
            // 56 is 32 | 16 | 8, for the input-active value in slot 3.
            long inputActiveDirty = dirtyFlags & 56;
            if (inputActiveDirty != 0) {
                androidx.lifecycle.MutableLiveData inputActiveData;
                if (addOtpViewModel != null) {
                    inputActiveData = addOtpViewModel.inputActive;
                } else {
                    inputActiveData = null;
                }
                updateLiveDataRegistration(3, inputActiveData);
                inputActive = DataBindingBase.safeUnbox(inputActiveData != null ? (Boolean) inputActiveData.getValue() : null);
                if (inputActiveDirty != 0) {
                    dirtyFlags |= inputActive ? 512 : 256;
                }
                // Inverted: an active input hides keyLabel (8), and an inactive one shows it (0).
                keyLabelVisibility = inputActive ? 8 : 0;
            } else {
                inputActive = false;
                keyLabelVisibility = 0;
            }
        } else {
            // Nothing relevant is dirty. These defaults are never applied, because every update
            // block below is skipped.
            isBackupCode = false;
            isNote = false;
            inputActive = false;
            keyLabelVisibility = 0;
            isLink = false;
            linkLabelVisibility = 0;
            isKey = false;
            linkVisibility = 0;
            accountVisibility = 0;
            keyVisibility = 0;
            labelEnabled = false;
            isAccount = false;
        }
        // Divider state follows the edit state: topDivider with ACCOUNT, separatorOne with
        // BACKUP_CODE, separatorFour with KEY, separatorFive with LINK and separatorSix with NOTE.
        if ((dirtyFlags & 50) != 0) {
            BindingAdapters.applyState(this.topDivider, isAccount);
            BindingAdapters.applyState(this.separatorOne, isBackupCode);
            BindingAdapters.applyState(this.separatorFour, isKey);
            BindingAdapters.applyState(this.separatorFive, isLink);
            BindingAdapters.applyState(this.separatorSix, isNote);
            this.noteIcon.setVisibility(accountVisibility);
            this.linkIcon.setVisibility(keyVisibility);
            this.accountIcon.setVisibility(linkVisibility);
        }
        // Runs under mask 56, so an input-active change updates accountInput and keyLabel without
        // touching the edit-state views.
        if ((dirtyFlags & 56) != 0) {
            BindingAdapters.applyState(this.accountInput, inputActive);
            this.keyLabel.setVisibility(keyLabelVisibility);
        }
        if ((dirtyFlags & 49) != 0) {
            this.linkLabel.setVisibility(linkLabelVisibility);
        }
        if ((dirtyFlags & 52) != 0) {
            // Clickability follows the same flag as the state, so a disabled label also stops
            // taking taps.
            BindingAdapters.applyState(this.accountLabel, labelEnabled);
            this.accountLabel.setClickable(labelEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including the full-rebind bit, waits for executeBindings.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 32 replaces any pending bits. That is enough, because 32 is
            // in every mask and so causes everything to be re-read.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and slot n sets bit 1 <<
        // n. For example, a labelEnabled change in slot 2 sets 4, which selects mask 52 and
        // re-applies accountLabel on the next pass.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                // In every case only field id 0 counts as a change; any other id returns false
                // with no bit set.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            case 2: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
            default:
                // Slots above 3 are never registered, so they report no change.
                return false;
        }
    }
}
