/*
 * A base fragment that wires dependency injection into binding fragments. Its context is a wrapper
 * built once from the attached context, and layouts are inflated against that wrapper. The
 * component manager is created lazily and thread-safely on first use. On attach, the wrapper is
 * built and then the fields are filled from the app component's providers, once per instance. The
 * field filling casts itself to HomeFragment, so the concrete fragment is expected to be one.
 */
package app.ui.fragment;

import base.BaseBindingFragment;
import base.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.iap.event.AppComponentImpl;
import app.iap.event.FragmentComponentImpl;
import app.iap.presenter.MainNavigator;

import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter;
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter;
import com.cynolia.authenticator.authent.ui.screen.fragment.home.HomeFragment;

import databinding.DataBindingBase;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import factories.ChunkBufferUtils;

import repository.DataRepository;

import android.content.ContextWrapper;

public abstract class InjectedFragment<FragmentViewBinding extends DataBindingBase, V extends BaseViewModel>
        extends BaseBindingFragment<FragmentViewBinding, V> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked locking in generatedComponent() never hands out a partly constructed component
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock that guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Built on first need from the attached context and then reused; getContext hands this out in
     * place of the bare context.
     */
    public ContextWrapper fragmentContextWrapper;
    /**
     * Set with the wrapper from FragmentGetContextFix; when true, getContext keeps returning the
     * wrapper even after the base context has gone null.
     */
    public boolean contextInitialized;
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a context wrapper built from it and this fragment, so layouts
        // inflated here use that context and not the bare one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips locking once the manager exists; the inner check stops two racing
        // threads from each creating their own.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed through ChunkBufferUtils.wrapFactory with this
        // fragment, and default view models come from the result.
        return ChunkBufferUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper, so later calls keep the first context;
        // onAttach(Activity) relies on this to detect a different activity.
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Field injection of HomeFragment's dependencies, done once per instance.
    public final void injectFragment() {
        // The flag is set before injecting because both onAttach forms call this, and fields must be
        // injected only once.
        if (!injected) {
            injected = true;
            app.ui.hilt.ScreenInjector entryPoint =
                    ((app.ui.hilt.ScreenInjector) generatedComponent());
            HomeFragment fragment = (HomeFragment) this;
            // Dependencies come from the app-level component reached through the fragment
            // component, so the generated component must be a FragmentComponentImpl.
            AppComponentImpl appComponentImpl = ((FragmentComponentImpl) entryPoint).appComponent;
            fragment.mainNavigator = (MainNavigator) appComponentImpl.mainNavigatorProvider.get();
            fragment.preferencesCenter = (PreferencesCenter) appComponentImpl.preferencesCenterProvider.get();
            // The DataRepository provider fills the field named remoteConfigCenter.
            fragment.remoteConfigCenter = (DataRepository) appComponentImpl.dataRepositoryProvider.get();
            fragment.iapFlowCenter = (IAPFlowCenter) appComponentImpl.iapFlowCenterProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Before any attach the base context is null and the flag false, so this returns null;
        // once attached, the wrapper is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            initComponentContext();
            return fragmentContextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on a first attach, when no wrapper exists yet, or when the wrapper's activity is
        // this same activity; a different activity fails the check with the message below.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        // super runs first so that super.getContext() returns the attached context before the wrapper is
        // built from it.
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }
}
