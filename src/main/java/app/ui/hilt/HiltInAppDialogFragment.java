/*
 * Supplies Hilt injection for an in-app dialog fragment. On attach, ensureComponentManager wraps
 * the host context in a FragmentContextWrapper once, and inject then fills the base dialog's
 * fields a single time from the lazily created component. getContext and the layout inflater
 * return wrapped contexts, so code beneath this fragment sees a context tied to it.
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
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.InApp05Fragment;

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

public abstract class HiltInAppDialogFragment<FragmentViewBinding extends databinding.DataBindingBase, FragmentViewModel extends ViewModel>
        extends BaseInAppDialogFragment<FragmentViewBinding, FragmentViewModel> implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentManager;
    public final Object componentLock = new Object();
    /**
     * Volatile so that generatedComponent's first, unlocked check sees a manager fully constructed
     * by another thread.
     */
    public volatile ComponentManager generatedComponent;
    /**
     * Raised at the start of inject, so both onAttach overloads and any reattach inject only once.
     */
    public boolean injected = false;
    /**
     * Taken from the FragmentGetContextFix flag when the wrapper is made; when true, getContext
     * keeps returning the wrapper after detachment.
     */
    public boolean usesBaseContext;

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            Object obj = this.componentLock;
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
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
            // Calls super.getContext on purpose, since this class's getContext calls back into
            // this method and would recurse.
            Context base = super.getContext();
            this.componentManager = new FragmentContextWrapper(base, this);
            this.usesBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        Context ctx = super.getContext();
        // Before the first attach, the flag is still false, so an unattached fragment reports
        // null.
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
        // Only InApp05Fragment instances pass this cast; any other subclass throws
        // ClassCastException on its first attach.
        BaseInAppDialogFragment fragment = (InApp05Fragment) this;
        FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) injector;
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
        // Succeeds on the first attach, when no wrapper exists yet, or when reattaching to the
        // same activity; a different activity fails the check.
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
        // A new wrapper is built around the inflater's context on each call, so inflated views get
        // a context bound to this fragment.
        LayoutInflater baseInflater = baseBinding.cloneInContext(new FragmentContextWrapper(baseBinding, this));
        return baseInflater;
    }
}
