package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.h0;
import androidx.lifecycle.j0_2;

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
import checks.FontCache;
import components.GeneratedComponentManager;

public abstract class HiltInAppDialogFragment<FragmentViewBinding extends binding.DataBindingBase, FragmentViewModel extends h0>
        extends BaseInAppDialogFragment<FragmentViewBinding, FragmentViewModel> implements GeneratedComponentManager {
    public FragmentContextWrapper componentManager;
    public final Object componentLock = new Object();
    public volatile ComponentManager generatedComponent;
    public boolean injected = false;
    public boolean usesBaseContext;

    /**
     * Double-checked locking. Volatile ensures other threads see a fully constructed manager, and
     * the lock prevents a second one from being built.
     */
    @Override
    public final Object component() {
        if (this.generatedComponent == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponent.component();
    }

    @Override
    public final j0_2 d() {
        return ChunkBufferUtils.wrapFactory(this, super.d());
    }

    /**
     * Runs only when no wrapper exists yet. usesBaseContext is captured from the context at that
     * call and is never changed.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context base = super.l();
            this.componentManager = new FragmentContextWrapper(base, this);
            this.usesBaseContext = com.bumptech.glide.c_2.m(super.l());
        }
    }

    /**
     * Before attach the result is null unless usesBaseContext is set; after that it is always the
     * wrapper, not the base context.
     */
    @Override
    public final Context l() {
        Context ctx = super.l();
        if (ctx == null && !usesBaseContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    /**
     * y and z both call this, and the flag allows injection only once. The casts require the
     * concrete class to be InApp05Fragment and the component to be a FragmentComponentImpl, or
     * ClassCastException is thrown.
     */
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Fill the dialog's dependencies from the fragment component
        InApp05Injector injector = (InApp05Injector) component();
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
    public final void y(Activity activity) {
        this.b0 = true;
        FragmentContextWrapper wrapper = this.componentManager;
        // Attaching again to a different activity fails this check, so these fragments must not be
        // retained.
        FontCache.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void z(Context context) {
        // Keep the base attach first, because the wrapper below is built from super.l().
        super.z(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater F(Bundle savedInstanceState) {
        LayoutInflater baseBinding = super.F(savedInstanceState);
        // Inflated views receive the fragment's wrapper context through this cloned inflater.
        LayoutInflater baseInflater = baseBinding.cloneInContext(new FragmentContextWrapper(baseBinding, this));
        return baseInflater;
    }
}
