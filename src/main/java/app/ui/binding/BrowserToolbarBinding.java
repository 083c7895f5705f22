/*
 * Reflects the view model's web view client in the toolbar: title text, back and forward enabled
 * states, progress value and progress visibility. Five sources are observed through registration
 * slots 0 to 4; a change in slot n arrives in onFieldChange and sets bit 1<<n, setVariable(32)
 * sets bit 32 and invalidateAll sets bit 64. executeBindings re-reads and re-registers only the
 * sources whose group is dirty, then writes only those views, since the same masks guard both the
 * read and the write.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.BrowserViewModel;

import app.ui.browser.BrowserWebViewClient;
import app.ui.browser.LoadingState;
import databinding.DataBindingBase;
import databinding.FlowBindings;
import kotlinx.coroutines.flow.StateFlow;
import text.FontCache;

/**
 * Binds the browser web view client's title, navigation and loading state to the toolbar.
 */
public final class BrowserToolbarBinding extends BrowserToolbarBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits 1 title, 2 back, 4 progress, 8 forward, 16 loading, 32 view model, 64 everything; read
     * and written under this object's lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362841, 5);
        sViewsWithIds.put(2131362262, 6);
        sViewsWithIds.put(2131362266, 7);
        sViewsWithIds.put(2131362267, 8);
        sViewsWithIds.put(2131361889, 9);
        sViewsWithIds.put(2131362186, 10);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (32 == variableId) {
            // The cast throws ClassCastException for a value that is not a BrowserViewModel; null
            // is accepted and, since bit 32 is in every group, rebinds each view to its empty
            // value.
            this.viewModel = (BrowserViewModel) value;
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            notifyPropertyChanged(32);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets a change that arrives mid-pass set
            // bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BrowserViewModel viewModel = this.viewModel;
        String title;
        boolean canGoBack;
        int progress;
        boolean canGoForward;
        int progressVisibility;
        // 0x7f covers bits 1 to 64, so any dirty bit pulls the client from the current view model;
        // a null model or client leaves every source null.
        if ((0x7fL & dirtyFlags) != 0L) {
            BrowserWebViewClient webViewClient;
            if (viewModel != null) {
                webViewClient = viewModel.webViewClient;
            } else {
                webViewClient = null;
            }
            // 0x61 is the title bit plus the view model and invalidate bits; slot 0 is registered
            // again with whichever flow the current client supplies.
            if ((dirtyFlags & 0x61L) != 0L) {
                StateFlow titleFlow;
                if (webViewClient != null) {
                    titleFlow = (StateFlow) webViewClient.titleFlow;
                } else {
                    titleFlow = null;
                }
                FlowBindings.updateRegistration(this, 0, titleFlow);
                if (titleFlow != null) {
                    title = (String) titleFlow.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // Same shape as the title group: 0x62 for back, 0x64 for progress and 0x68 for forward
            // each add bits 32 and 64 to their own source bit.
            if ((dirtyFlags & 0x62L) != 0L) {
                StateFlow canGoBackFlow;
                if (webViewClient != null) {
                    canGoBackFlow = (StateFlow) webViewClient.canGoBackFlow;
                } else {
                    canGoBackFlow = null;
                }
                FlowBindings.updateRegistration(this, 1, canGoBackFlow);
                canGoBack = DataBindingBase.safeUnboxBoolean(
                        canGoBackFlow != null ? (Boolean) canGoBackFlow.getValue() : null);
            } else {
                canGoBack = false;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                StateFlow progressFlow;
                if (webViewClient != null) {
                    progressFlow = (StateFlow) webViewClient.progressFlow;
                } else {
                    progressFlow = null;
                }
                FlowBindings.updateRegistration(this, 2, progressFlow);
                progress = DataBindingBase.safeUnboxInteger(
                        progressFlow != null ? (Integer) progressFlow.getValue() : null);
            } else {
                progress = 0;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                StateFlow canGoForwardFlow;
                if (webViewClient != null) {
                    canGoForwardFlow = (StateFlow) webViewClient.canGoForwardFlow;
                } else {
                    canGoForwardFlow = null;
                }
                FlowBindings.updateRegistration(this, 3, canGoForwardFlow);
                canGoForward = DataBindingBase.safeUnboxBoolean(
                        canGoForwardFlow != null ? (Boolean) canGoForwardFlow.getValue() : null);
            } else {
                canGoForward = false;
            }
            // 0x70 is the loading bit plus bits 32 and 64; the values 4 and 0 below are
            // View.INVISIBLE and View.VISIBLE.
            long loadingDirty = dirtyFlags & 0x70L;
            if (loadingDirty != 0L) {
                LoadingState loadingState;
                if (webViewClient != null) {
                    loadingState = (LoadingState) webViewClient.loadingState;
                } else {
                    loadingState = null;
                }
                // The progress bar stays in the layout but is hidden while nothing loads.
                progressVisibility = 4;
                // Slot 4 watches the loading state object itself, while the value read is its
                // isLoading flow.
                FlowBindings.updateRegistration(this, 4, loadingState);
                boolean loading = DataBindingBase.safeUnboxBoolean(
                        loadingState != null ? (Boolean) loadingState.isLoading.getValue() : null);
                if (loadingDirty != 0L) {
                    dirtyFlags |= loading ? 256L : 128L;
                }
                if (loading) {
                    progressVisibility = 0;
                }
            } else {
                // This 0 is never applied: the visibility step below is guarded by the same 0x70
                // mask that skipped this branch.
                progressVisibility = 0;
            }
        } else {
            // With no dirty bits at all, none of the write steps below runs, so these defaults are
            // never applied.
            title = null;
            canGoBack = false;
            progress = 0;
            canGoForward = false;
            progressVisibility = 0;
        }
        // Example: a canGoBack change sets only bit 2, so only this step runs; the forward,
        // progress, visibility and title steps are skipped and their local defaults are not
        // written.
        if ((dirtyFlags & 0x62L) != 0L) {
            this.backButton.setEnabled(canGoBack);
        }
        if ((0x68L & dirtyFlags) != 0L) {
            this.forwardButton.setEnabled(canGoForward);
        }
        if ((0x64L & dirtyFlags) != 0L) {
            this.progressBar.setProgress(progress);
        }
        if ((0x70L & dirtyFlags) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
            // The reload button reads Stop while a page loads (the progress bar shows).
            this.faviconView.setSelected(progressVisibility == 0);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            // A null title, from a missing model, client or flow, is passed to FontCache.setText
            // as is.
            FontCache.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit waits for the next executeBindings.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 lies in every group mask, so the next pass reads and writes all five sources.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }


    public BrowserToolbarBinding(Object bindingComponent, View root, FrameLayout container,
                                 ImageButton backButton, ImageButton forwardButton,
                                 ImageView iconView, ImageView faviconView,
                                 MotionLayout motionLayout, LinearProgressIndicator progressBar,
                                 TextView titleView, View divider) {
        super(bindingComponent, root, container, backButton, forwardButton, iconView, faviconView,
                motionLayout, progressBar, titleView, divider);
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1<<n, matching the groups in executeBindings; only field id 0 counts
        // as a change, and any other id is reported as unhandled.
        switch (localFieldId) {
            case 0:
                StateFlow loadingObservable = (StateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                loadingObservable = (StateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            case 2:
                loadingObservable = (StateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            case 3:
                loadingObservable = (StateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            // Slot 4's object is the loading state rather than a StateFlow, so it is cast to
            // LoadingState.
            case 4:
                // loadingState
                LoadingState stateObservable = (LoadingState) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }


}
