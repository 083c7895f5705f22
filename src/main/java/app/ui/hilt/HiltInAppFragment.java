/*
 * Supplies Hilt injection for a full-screen in-app fragment whose view model is a BaseViewModel.
 * On attach, ensureComponentManager wraps the host context in a FragmentContextWrapper once, and
 * inject then fills the base fragment's fields a single time from the lazily created component.
 * getContext and the layout inflater return wrapped contexts, so code beneath this fragment sees a
 * context tied to it.
 */
package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.hilt.ScreenInjector;

import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter;
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter;
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppFragment;
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.Iap05IntroFragment;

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
import base.BaseViewModel;

public abstract class HiltInAppFragment<FragmentViewBinding extends databinding.DataBindingBase, FragmentViewModel extends BaseViewModel>
        extends BaseInAppFragment<FragmentViewBinding, FragmentViewModel> implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentManager;
    public final Object componentLock = new Object();
    /**
     * Volatile so that generatedComponent's unlocked first check sees a manager fully constructed
     * by another thread.
     */
    public volatile ComponentManager generatedComponent;
    /**
     * Raised at the start of inject, so both onAttach overloads, or a reattach, inject only once.
     */
    public boolean injected = false;
    /**
     * Set from the FragmentGetContextFix flag together with the wrapper; when true, getContext
     * keeps returning the wrapper after detachment.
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
            // Must be super.getContext, since this class's getContext calls back into this method
            // and would recurse.
            Context base = super.getContext();
            this.componentManager = new FragmentContextWrapper(base, this);
            this.usesBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        Context ctx = super.getContext();
        // The flag stays false until the first ensureComponentManager, so a fragment that was
        // never attached reports null.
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
        // Fill the fragment's dependencies from the fragment component
        ScreenInjector injector = (ScreenInjector) generatedComponent();
        // Only Iap05IntroFragment instances pass this cast; any other subclass throws
        // ClassCastException on first attach.
        BaseInAppFragment fragment = (Iap05IntroFragment) this;
        FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) injector;
        // Gson is created directly, while the flow center, repository and the other fields come
        // from the app component's providers.
        fragment.gson = GsonProvider.create();
        AppComponentImpl appComponent = fragmentComponent.appComponent;
        fragment.flowCenter = (IAPFlowCenter) appComponent.iapFlowCenterProvider.get();
        fragment.dataRepository = (DataRepository) appComponent.dataRepositoryProvider.get();
        fragment.appsFlyer = (AppsFlyerCenter) appComponent.appsFlyerCenterProvider.get();
        fragment.mainNavigator = (MainNavigator) appComponent.mainNavigatorProvider.get();
        fragment.preferencesCenter = (PreferencesCenter) appComponent.preferencesCenterProvider.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.componentManager;
        // Succeeds on the first attach or on a reattach to the same activity; a different activity
        // fails the check instead of keeping a wrapper bound to the old one.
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
        // Each call wraps the inflater's context anew, so views inflated for this fragment get a
        // context tied to it.
        LayoutInflater baseInflater = baseBinding.cloneInContext(new FragmentContextWrapper(baseBinding, this));
        return baseInflater;
    }
}
