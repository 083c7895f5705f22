/*
 * Supplies Hilt injection for a bottom dialog fragment. On attach, ensureComponentManager wraps
 * the host context in a FragmentContextWrapper once, and inject then fills the base dialog's
 * fields a single time from the lazily built component. getContext and the layout inflater hand
 * out wrapped contexts, so code running under this fragment sees a context tied to it.
 */
package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.hilt.ScreenInjector;

import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter;
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter;
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppDialogFragment;
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.BottomDialogIAP05;

import app.di.hilt.ComponentManager;
import app.di.hilt.FragmentContextWrapper;
import app.iap.event.AppComponentImpl;
import app.iap.event.FragmentComponentImpl;
import app.iap.presenter.MainNavigator;
import analytics.AppsFlyerCenter;
import repository.DataRepository;
import factories.ChunkBufferUtils;
import modules.GsonProvider;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBottomDialogFragment<FragmentViewBinding extends databinding.DataBindingBase, FragmentViewModel extends ViewModel>
        extends BaseInAppDialogFragment<FragmentViewBinding, FragmentViewModel> implements GeneratedComponentManager<Object> {
    /**
     * Set at the start of inject, so a second onAttach overload or a reattach cannot fill the
     * fields twice.
     */
    public boolean injected = false;
    public FragmentContextWrapper componentManager;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile ComponentManager generatedComponent;
    /**
     * Captured together with the wrapper; when true, getContext keeps returning the wrapper after
     * the host context is gone.
     */
    public boolean usesBaseContext;

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ChunkBufferUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Must call super.getContext, because this class's getContext calls back into this
            // method and would recurse while the wrapper is still null.
            Context base = super.getContext();
            this.componentManager = new FragmentContextWrapper(base, this);
            this.usesBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        Context ctx = super.getContext();
        // Before the first attach, usesBaseContext is still false, so a detached fragment reports
        // null; after attach, the flag decides whether the old wrapper survives detachment.
        if (ctx == null && !usesBaseContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Fill the dialog's dependencies from the fragment component
        ScreenInjector injector = (ScreenInjector) generatedComponent();
        // This cast limits the class to BottomDialogIAP05 instances; any other subclass throws
        // ClassCastException on its first attach.
        BaseInAppDialogFragment fragment = (BottomDialogIAP05) this;
        FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) injector;
        // Gson is created fresh here, while the other five fields come from the app component's
        // providers.
        fragment.gson = GsonProvider.create();
        AppComponentImpl appComponent = fragmentComponent.appComponent;
        fragment.iapFlowCenter = (IAPFlowCenter) appComponent.iapFlowCenterProvider.get();
        fragment.dataRepository = (DataRepository) appComponent.dataRepositoryProvider.get();
        fragment.appsFlyerCenter = (AppsFlyerCenter) appComponent.appsFlyerCenterProvider.get();
        fragment.mainNavigator = (MainNavigator) appComponent.mainNavigatorProvider.get();
        fragment.preferencesCenter = (PreferencesCenter) appComponent.preferencesCenterProvider.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.componentManager;
        // Passes on the first attach, when no wrapper exists yet, and on a reattach to the same
        // activity; a different activity fails the check rather than reusing a wrapper bound to
        // the old one.
        Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseBinding = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's context in a new FragmentContextWrapper, so that views
        // inflated for this fragment get a context tied to it.
        LayoutInflater baseInflater = baseBinding.cloneInContext(new FragmentContextWrapper(baseBinding, this));
        return baseInflater;
    }
}
