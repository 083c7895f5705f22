/*
 * Binds the add-password form to the AddPasswordViewModel held in inputState by observing four of
 * its LiveData values: domain error, password error, username error and editing state. setVariable
 * or a LiveData change sets one bit in mDirtyFlags and a rebind is requested. executeBindings then
 * reads and clears the flags under the lock, re-reads only the groups whose bits are set,
 * re-registers those LiveData observers and updates only the matching views. The constructor ends
 * with invalidateAll, so the first pass covers every group.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.di.executor.BindingAdapters;
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordViewModel;
import databinding.DataBindingBase;

public final class AddPasswordBinding extends FragmentEditBinding {

    /**
     * Maps each listed view id to its slot, 11 to 31, in the array built by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    // bits 1-8: observed live data of the input state, bit 16: input state, bit 32: full rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362733, 11);
        sViewsWithIds.put(2131362818, 12);
        sViewsWithIds.put(2131362777, 13);
        sViewsWithIds.put(2131362337, 14);
        sViewsWithIds.put(2131362113, 15);
        sViewsWithIds.put(2131361930, 16);
        sViewsWithIds.put(2131362312, 17);
        sViewsWithIds.put(2131361926, 18);
        sViewsWithIds.put(2131362722, 19);
        sViewsWithIds.put(2131362794, 20);
        sViewsWithIds.put(2131362323, 21);
        sViewsWithIds.put(2131362110, 22);
        sViewsWithIds.put(2131362786, 23);
        sViewsWithIds.put(2131362795, 24);
        sViewsWithIds.put(2131361995, 25);
        sViewsWithIds.put(2131362322, 26);
        sViewsWithIds.put(2131362116, 27);
        sViewsWithIds.put(2131362327, 28);
        sViewsWithIds.put(2131362782, 29);
        sViewsWithIds.put(2131362115, 30);
        sViewsWithIds.put(2131361889, 31);
    }

    public AddPasswordBinding(View root) {
        // 32 is the size of the bindings array, one slot for each index 0 to 31 read by the
        // private constructor.
        this(root, mapBindings(root, 32, null, sViewsWithIds));
    }

    private AddPasswordBinding(View root, Object[] bindings) {
        // Slots are cast to the types the base constructor expects; slot 0 is the root scroll
        // view, which is tagged below but not stored in a field.
        super(null, root, (FrameLayout) bindings[31], (View) bindings[4], (View) bindings[18], (View) bindings[16], (View) bindings[2], (View) bindings[8], (View) bindings[6], (EditText) bindings[22], (EditText) bindings[15], (EditText) bindings[30], (EditText) bindings[27], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[9], (ImageView) bindings[7], (ImageView) bindings[17], (ImageView) bindings[28], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[1]);
        // All bits are set before invalidateAll replaces them with bit 32, which every group mask
        // includes.
        this.mDirtyFlags = -1L;
        // The tags of the bound views are cleared once they have been mapped to slots.
        this.firstView.setTag(null);
        this.fourthView.setTag(null);
        this.fifthView.setTag(null);
        this.sixthView.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.thirdText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags together under the lock means that a change arriving during
        // this pass sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With no view model, each LiveData below stays null, and the error and state checks fall
        // to their false or empty cases.
        AddPasswordViewModel state = this.inputState;
        boolean hasUsernameError;
        boolean isDomain;
        boolean isPassword;
        int domainVisibility;
        int domainErrorVisibility;
        int accountVisibility;
        boolean isNote;
        boolean isAccount;
        int noteVisibility;
        boolean hasPasswordError;
        // 63 covers bits 1 to 32. Each group mask adds bits 16 and 32 to its own bit: 49 for
        // domain error, 50 for password error, 52 for username error and 56 for editing state. For
        // example, setVariable sets 16, which matches all four masks, while a password error
        // change sets only 2, which matches 50 alone.
        if ((63 & dirtyFlags) != 0) {
            long domainErrorDirty = dirtyFlags & 49;
            if (domainErrorDirty != 0) {
                MutableLiveData domainError;
                if (state != null) {
                    domainError = state.domainError;
                } else {
                    domainError = null;
                }
                // Registration id 0 is the id that onFieldChange maps to bit 1, so a later change
                // to this LiveData marks only the domain error group dirty.
                updateLiveDataRegistration(0, domainError);
                boolean showDomainError = DataBindingBase.isTrue(domainError != null ? (Boolean) domainError.getValue() : null);
                if (domainErrorDirty != 0) {
                    // Bits 64 and 128, like bits 256 to 8192 below, lie above bit 32, so none of
                    // the group masks tested later in this method sees them.
                    dirtyFlags = showDomainError ? dirtyFlags | 128 : dirtyFlags | 64;
                }
                // Visibility uses the View constants 8 for GONE and 0 for VISIBLE, so the domain
                // error label shows only while the value is true.
                if (!showDomainError) {
                    domainErrorVisibility = 8;
                } else {
                    domainErrorVisibility = 0;
                }
            } else {
                domainErrorVisibility = 0;
            }
            if ((50 & dirtyFlags) != 0) {
                MutableLiveData passwordError;
                if (state != null) {
                    passwordError = state.passwordError;
                } else {
                    passwordError = null;
                }
                updateLiveDataRegistration(1, passwordError);
                hasPasswordError = DataBindingBase.isTrue(passwordError != null ? (Boolean) passwordError.getValue() : null);
            } else {
                hasPasswordError = false;
            }
            if ((52 & dirtyFlags) != 0) {
                MutableLiveData usernameError;
                if (state != null) {
                    usernameError = state.usernameError;
                } else {
                    usernameError = null;
                }
                updateLiveDataRegistration(2, usernameError);
                String usernameErrorText;
                if (usernameError != null) {
                    usernameErrorText = (String) usernameError.getValue();
                } else {
                    usernameErrorText = null;
                }
                // A username error counts only when its text is non-empty: null or "" gives false,
                // and any one-character message gives true.
                if ((usernameErrorText != null ? usernameErrorText.length() : 0) != 0) {
                    hasUsernameError = true;
                } else {
                    hasUsernameError = false;
                }
            } else {
                hasUsernameError = false;
            }
            long editStateDirty = dirtyFlags & 56;
            if (editStateDirty != 0) {
                MutableLiveData editState;
                if (state != null) {
                    editState = state.editState;
                } else {
                    editState = null;
                }
                updateLiveDataRegistration(3, editState);
                // At most one of the four flags can be true. A null state, or any other value,
                // leaves all four false, and that hides all three icons below.
                AddPasswordViewModel.EditingState editingState = editState != null ? (AddPasswordViewModel.EditingState) editState.getValue() : null;
                if (editingState == AddPasswordViewModel.EditingState.ACCOUNT) {
                    isAccount = true;
                } else {
                    isAccount = false;
                }
                if (editingState == AddPasswordViewModel.EditingState.DOMAIN) {
                    isDomain = true;
                } else {
                    isDomain = false;
                }
                isPassword = editingState == AddPasswordViewModel.EditingState.PASSWORD;
                if (editingState == AddPasswordViewModel.EditingState.NOTE) {
                    isNote = true;
                } else {
                    isNote = false;
                }
                if (editStateDirty != 0) {
                    dirtyFlags = isAccount ? dirtyFlags | 512 : dirtyFlags | 256;
                }
                if ((dirtyFlags & 56) != 0) {
                    dirtyFlags = isDomain ? dirtyFlags | 8192 : dirtyFlags | 4096;
                }
                if ((dirtyFlags & 56) != 0) {
                    dirtyFlags = isNote ? dirtyFlags | 2048 : dirtyFlags | 1024;
                }
                domainVisibility = isDomain ? 0 : 8;
                accountVisibility = isAccount ? 0 : 8;
                noteVisibility = isNote ? 0 : 8;
            } else {
                isNote = false;
                isPassword = false;
                domainVisibility = 0;
                noteVisibility = 0;
                isDomain = false;
                isAccount = false;
                accountVisibility = 0;
            }
        } else {
            // No bit from 1 to 32 is dirty, so every update block below is skipped and these
            // defaults are never read.
            isNote = false;
            accountVisibility = 0;
            isPassword = false;
            domainVisibility = 0;
            noteVisibility = 0;
            isDomain = false;
            domainErrorVisibility = 0;
            hasUsernameError = false;
            isAccount = false;
            hasPasswordError = false;
        }
        // The editing state drives the activated state of four views, one for each state, and the
        // visibility of three icons; the password state has no icon of its own here.
        if ((56 & dirtyFlags) != 0) {
            BindingAdapters.setActivatedState(this.firstView, isAccount);
            BindingAdapters.setActivatedState(this.fourthView, isDomain);
            BindingAdapters.setActivatedState(this.fifthView, isNote);
            BindingAdapters.setActivatedState(this.sixthView, isPassword);
            this.firstIcon.setVisibility(accountVisibility);
            this.secondIcon.setVisibility(domainVisibility);
            this.thirdIcon.setVisibility(noteVisibility);
        }
        // fourthIcon is activated only while the username error text is non-empty.
        if ((dirtyFlags & 52) != 0) {
            BindingAdapters.setActivatedState(this.fourthIcon, hasUsernameError);
        }
        if ((dirtyFlags & 49) != 0) {
            this.thirdText.setVisibility(domainErrorVisibility);
        }
        // The password error view is activated and clickable only while the error is true, so it
        // can't be tapped otherwise.
        if ((dirtyFlags & 50) != 0) {
            BindingAdapters.setActivatedState(this.secondText, hasPasswordError);
            this.secondText.setClickable(hasPasswordError);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, the full-rebind bit included.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone matches every group mask, so the next pass re-reads all four LiveData.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the registration ids used in executeBindings; any other id returns
        // false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                return onChangeInputStatePasswordError((LiveData) object, fieldId);
            }
            if (localFieldId == 2) {
                return onChangeInputStateUsernameError((MutableLiveData) object, fieldId);
            }
            if (localFieldId != 3) {
                return false;
            }
            return onChangeInputStateEditState((MutableLiveData) object, fieldId);
        }
        return onChangeInputStateDomainError((MutableLiveData) object, fieldId);
    }

    private boolean onChangeInputStateDomainError(MutableLiveData liveData, int fieldId) {
        // Only field id 0 marks the domain error group dirty; any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeInputStatePasswordError(LiveData mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 selects only the password error group (mask 50).
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeInputStateUsernameError(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 selects only the username error group (mask 52).
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeInputStateEditState(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 selects only the editing state group (mask 56).
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 32 is accepted; any other id returns false and changes nothing.
        if (32 != variableId) {
            return false;
        }
        this.inputState = (AddPasswordViewModel) variable;
        synchronized (this) {
            // Bit 16 is in all four group masks, so a new view model makes the next pass re-read
            // and re-register every LiveData.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(32);
        requestRebind();
        return true;
    }
}
