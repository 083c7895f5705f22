/*
 * Gives a web view screen fragment the same Hilt-style setup as the browser fragment: a lazily
 * built component manager, a FragmentContextWrapper served by getContext and the layout inflater,
 * and a one-time lookup on attach. Here the injection step is written out inside each onAttach
 * overload instead of in a shared method. Both overloads create the wrapper before injecting and
 * share the injected flag, so whichever runs first does the component lookup and the other returns
 * early.
 */
package ui.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.ComponentManager;
import app.di.hilt.FragmentContextWrapper;
import app.iap.event.FragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter;
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.WebViewFragment;

import factories.ChunkBufferUtils;
import base.BaseBindingFragment;
import base.BaseViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import databinding.DataBindingBase;
import dagger.hilt.internal.Preconditions;
import app.ui.hilt.ScreenInjector;

public abstract class HiltWebViewFragment<X extends DataBindingBase, V extends BaseViewModel> extends BaseBindingFragment<X, V> implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager across threads.
     */
    public volatile ComponentManager componentManager;
    public boolean contextInjected;
    public FragmentContextWrapper contextWrapper;
    public boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            // Set only alongside the wrapper, so a true value means contextWrapper is already
            // non-null when getContext reaches ensureContextWrapper.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ChunkBufferUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater F10 = super.onGetLayoutInflater(bundle);
        return F10.cloneInContext(new FragmentContextWrapper(F10, this));
    }

    @Override
    public final Context getContext() {
        // Example: before attach, super.getContext() is null and contextInjected is false, so null
        // comes back; once attached, the wrapper is built and returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        // Fragment's own onAttach(Activity) only marks the call as made.
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Guards against a retained fragment being attached to a second activity: a prior wrapper
        // whose activity differs makes this throw.
        Preconditions.checkState(fragmentContextWrapper == null || ComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component must be both a ScreenInjector and a FragmentComponentImpl, and this must
        // be a WebViewFragment, or these casts throw ClassCastException.
        ScreenInjector webViewEntryPoint = (ScreenInjector) generatedComponent();
        WebViewFragment webViewFragment = (WebViewFragment) this;
        IAPFlowCenter iapFlowCenter = (IAPFlowCenter) ((FragmentComponentImpl) webViewEntryPoint).appComponent.iapFlowCenterProvider.get();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ScreenInjector webViewEntryPoint = (ScreenInjector) generatedComponent();
        WebViewFragment webViewFragment = (WebViewFragment) this;
        IAPFlowCenter iapFlowCenter = (IAPFlowCenter) ((FragmentComponentImpl) webViewEntryPoint).appComponent.iapFlowCenterProvider.get();
    }
}
