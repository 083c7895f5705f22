/*
 * Supplies Hilt injection for the intro bottom dialog fragment. On attach, ensureComponentManager
 * wraps the host context in a FragmentContextWrapper once, and inject then fills the base dialog's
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

import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter;
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter;
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppDialogFragment;
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.BottomDialogIntroIAP05;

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

public abstract class HiltBottomDialogIntroFragment<FragmentViewBinding extends databinding.DataBindingBase, FragmentViewModel extends ViewModel>
        extends BaseInAppDialogFragment<FragmentViewBinding, FragmentViewModel> implements GeneratedComponentManager<Object> {
    /**
     * Set at the start of inject, so both onAttach overloads, or a reattach, still inject only
     * once.
     */
    public boolean injected = false;
    public FragmentContextWrapper componentManager;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager fully built
     * by another thread.
     */
    public volatile ComponentManager generatedComponent;
    /**
     * Read from the FragmentGetContextFix flag when the wrapper is made; when true, getContext
     * returns the wrapper even after the host context is gone.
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
            // Uses super.getContext because this class's getContext calls back into this method,
            // which would recurse while the wrapper is null.
            Context base = super.getContext();
            this.componentManager = new FragmentContextWrapper(base, this);
            this.usesBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        Context ctx = super.getContext();
        // usesBaseContext is false until the first ensureComponentManager, so a fragment that was
        // never attached reports null here.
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
        ScreenInjector adapter = (ScreenInjector) generatedComponent();
        // The cast means only BottomDialogIntroIAP05 instances can use this class; any other
        // subclass throws ClassCastException when first attached.
        BaseInAppDialogFragment dialog = (BottomDialogIntroIAP05) this;
        FragmentComponentImpl component = (FragmentComponentImpl) adapter;
        // Gson is built directly, whereas the remaining five fields are taken from the app
        // component's providers.
        dialog.gson = GsonProvider.create();
        AppComponentImpl appComponent = component.appComponent;
        dialog.iapFlowCenter = (IAPFlowCenter) appComponent.iapFlowCenterProvider.get();
        dialog.dataRepository = (DataRepository) appComponent.dataRepositoryProvider.get();
        dialog.appsFlyerCenter = (AppsFlyerCenter) appComponent.appsFlyerCenterProvider.get();
        dialog.mainNavigator = (MainNavigator) appComponent.mainNavigatorProvider.get();
        dialog.preferencesCenter = (PreferencesCenter) appComponent.preferencesCenterProvider.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.componentManager;
        // Passes on the first attach, when no wrapper exists yet, or on a reattach to the same
        // activity; a different activity fails rather than keeping a wrapper bound to the old one.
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
        // Builds a new wrapper around the inflater's own context on each call, so inflated views
        // get a context tied to this fragment.
        LayoutInflater baseInflater = baseBinding.cloneInContext(new FragmentContextWrapper(baseBinding, this));
        return baseInflater;
    }
}
