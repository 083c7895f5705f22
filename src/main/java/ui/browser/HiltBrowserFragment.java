/*
 * Supplies Hilt-style injection for a browser screen fragment: a lazily built component, a context
 * wrapper tied to the fragment, and one-time field injection on attach. Each onAttach overload
 * creates the wrapper first and then runs injectFragment, which takes the generated component and
 * fills the navigator and IAP flow center from the app component's providers. getContext and
 * onGetLayoutInflater both hand out FragmentContextWrapper instances, so callers and inflated
 * views see the wrapped context. The injected flag limits injection to one run per instance, even
 * when both overloads fire.
 */
package ui.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.ComponentManager;
import app.di.hilt.FragmentContextWrapper;
import app.iap.event.AppComponentImpl;
import app.iap.event.FragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter;
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.BrowserFragment;

import factories.ChunkBufferUtils;
import base.BaseBindingFragment;
import base.BaseViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import databinding.DataBindingBase;
import dagger.hilt.internal.Preconditions;
import app.ui.hilt.ScreenInjector;
import app.iap.presenter.MainNavigator;

public abstract class HiltBrowserFragment<X extends DataBindingBase, V extends BaseViewModel> extends BaseBindingFragment<X, V> implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in generatedComponent sees a fully built
     * manager from another thread.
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
            // contextInjected is set only here, so it can be true only once the wrapper exists;
            // getContext relies on that.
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
        // A new wrapper is built around the inflater here instead of reusing contextWrapper, so
        // inflated views get a wrapped context even if getContext has not yet been called.
        return F10.cloneInContext(new FragmentContextWrapper(F10, this));
    }

    @Override
    public final Context getContext() {
        // Before attach, both checks hold (no base context and the flag still false), so null is
        // returned instead of a wrapper around a null context. Once the flag is true, the existing
        // wrapper keeps being returned even after the base context is gone.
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
        // A wrapper left from an earlier attach must belong to the same activity; attaching to a
        // different one fails this check with IllegalStateException.
        Preconditions.checkState(fragmentContextWrapper == null || ComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    public final void injectFragment() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The generated component must cast to both ScreenInjector and FragmentComponentImpl, or
        // injection throws.
        ScreenInjector browserViewModel = (ScreenInjector) generatedComponent();
        BrowserFragment browserFragment = (BrowserFragment) this;
        FragmentComponentImpl fragmentComponentImpl = (FragmentComponentImpl) browserViewModel;
        AppComponentImpl appComponentImpl = fragmentComponentImpl.appComponent;
        browserFragment.mainNavigator = (MainNavigator) appComponentImpl.mainNavigatorProvider.get();
        browserFragment.iapFlowCenter = (IAPFlowCenter) appComponentImpl.iapFlowCenterProvider.get();
    }
}
