/*
 * Drives the change-PIN screen from a view model and a face-id flag. The constructor maps 22 view
 * slots, clears their tags, builds one click listener per key and invalidates. executeBindings
 * then reads and clears the dirty bits under the lock and updates only the views those bits touch.
 * The PIN LiveData is observed as local field 0, so its changes come back through onFieldChange as
 * bit 1, while setVariable and setFaceIdEnabled set their own bits and request a rebind. Key
 * presses return through onIndexSelected to whichever view model is current.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.cynolia.authenticator.authent.R;

import app.di.executor.BindingAdapters;
import app.ui.binding.ChangePinCodeBinding;
import app.ui.listener.IndexCallback;
import app.ui.listener.IndexClickListener;
import databinding.DataBindingBase;
import pincode.ChangePinViewModel;

/**
 * Binds the change-PIN screen: the four indicators follow the length of the view model's PIN
 * input, the keys forward presses to ChangePinViewModel.select, and faceIdEnabled shows the
 * face-id shortcut.
 */
public final class FragmentChangePinCodeBindingImpl extends ChangePinCodeBinding implements IndexCallback {

    /**
     * Maps the layout ids that carry no binding tag to their slots in the views array that
     * mapBindings fills; the static block fills it when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits: 1 = PIN input changed, 2 = viewModel replaced, 4 = faceIdEnabled set, 8 = full
     * invalidation. Only bit 8 attaches the key listeners.
     */
    public long mDirtyFlags = -1L;
    /**
     * Eleven slots: slot 0 holds the delete key's listener (index -1) and slot n+1 the listener
     * for digit n, the same order executeBindings attaches them in.
     */
    private final IndexClickListener[] keyListeners = new IndexClickListener[11];

    static {
        sViewsWithIds.put(R.id.adsFrame, 17);
        sViewsWithIds.put(R.id.tvPinTitle, 18);
        sViewsWithIds.put(R.id.flowPinCode, 19);
        sViewsWithIds.put(R.id.ivCheck, 20);
        sViewsWithIds.put(R.id.tvSetting, 21);
    }

    public FragmentChangePinCodeBindingImpl(View root) {
        // Slots 1-16 are tagged: the four indicators, the face-id icon, the delete key and the
        // keys 0 to 9. Slots 17-21 come from sViewsWithIds.
        this(root, DataBindingBase.mapBindings(root, 22, null, sViewsWithIds));
    }

    private FragmentChangePinCodeBindingImpl(View root, Object[] views) {
        super(null, root, (FrameLayout) views[17], (TextView) views[18], (LinearLayout) views[19],
                (View) views[1], (View) views[2], (View) views[3], (View) views[4],
                (ImageView) views[20], (ImageView) views[5], (TextView) views[21], (ImageView) views[6],
                (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10],
                (TextView) views[11], (TextView) views[12], (TextView) views[13], (TextView) views[14],
                (TextView) views[15], (TextView) views[16]);
        ((ConstraintLayout) views[0]).setTag(null);
        // mapBindings found slots 1 to 16 by their tags; the tags are cleared once each view has
        // been handed to the base class.
        for (int i = 1; i <= 16; i++) {
            ((View) views[i]).setTag(null);
        }
        setRootTag(root);
        // Index -1 is the delete key, 0 to 9 the digit keys.
        for (int index = -1; index <= 9; index++) {
            // Indices are shifted by one to fit the array: index 3 lands in slot 4, which
            // executeBindings gives to keyThree.
            keyListeners[index + 1] = new IndexClickListener(this, index);
        }
        // Sets only bit 8, which both the PIN mask and the face-id mask include, so the first pass
        // draws every view and also attaches the key listeners.
        invalidateAll();
    }

    @Override
    public final void onIndexSelected(int index) {
        // The field is read once into a local, so a view model swapped in by setVariable cannot
        // change between the null check and the call; with no view model the press is dropped.
        ChangePinViewModel model = viewModel;
        if (model != null) {
            model.select(index);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock means a bit set while the views are
            // being updated stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChangePinViewModel model = viewModel;
        int length = 0;
        // Mask 11 is bits 1, 2 and 8: a new PIN value, a new view model or a full pass re-reads
        // the input.
        if ((dirtyFlags & 11L) != 0) {
            MutableLiveData<String> pinInput = model != null ? model.pinInput : null;
            // Registers the current view model's LiveData, or null when there is none, as local
            // field 0, which is the field onFieldChange watches.
            updateLiveDataRegistration(0, pinInput);
            String pin = pinInput != null ? pinInput.getValue() : null;
            // A missing model, LiveData or value counts as length 0, which hides every indicator.
            length = pin != null ? pin.length() : 0;
            // Each indicator shows once the PIN reaches its position: with input "12" the length
            // is 2, so the first two show and the last two hide.
            BindingAdapters.setVisible(pinDotOne, length >= 1);
            BindingAdapters.setVisible(pinDotTwo, length >= 2);
            BindingAdapters.setVisible(pinDotThree, length >= 3);
            BindingAdapters.setVisible(pinDotFour, length >= 4);
        }
        // Mask 12 is bits 4 and 8, so the face-id icon updates on setFaceIdEnabled or a full pass,
        // and PIN changes leave it alone.
        if ((dirtyFlags & 12L) != 0) {
            BindingAdapters.setVisible(ivFaceId, DataBindingBase.safeUnboxBoolean(faceIdEnabled));
        }
        // The listeners are fixed per key, so only a full pass attaches them; a new view model
        // needs no re-attach because onIndexSelected reads it at press time.
        if ((dirtyFlags & 8L) != 0) {
            keyDelete.setOnClickListener(keyListeners[0]);
            keyZero.setOnClickListener(keyListeners[1]);
            keyOne.setOnClickListener(keyListeners[2]);
            keyTwo.setOnClickListener(keyListeners[3]);
            keyThree.setOnClickListener(keyListeners[4]);
            keyFour.setOnClickListener(keyListeners[5]);
            keyFive.setOnClickListener(keyListeners[6]);
            keySix.setOnClickListener(keyListeners[7]);
            keySeven.setOnClickListener(keyListeners[8]);
            keyEight.setOnClickListener(keyListeners[9]);
            keyNine.setOnClickListener(keyListeners[10]);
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
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, property 0 is the PIN LiveData registered in executeBindings; a change
        // marks bit 1. Any other field or property is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Id 32 is the view model; besides marking bit 2 it fires notifyPropertyChanged for 32
        // before the rebind. Any other id returns false.
        if (32 == variableId) {
            viewModel = (ChangePinViewModel) value;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(32);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void setFaceIdEnabled(Boolean faceIdEnabled) {
        // Bit 4 alone reaches only the face-id branch of executeBindings.
        this.faceIdEnabled = faceIdEnabled;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }
}
