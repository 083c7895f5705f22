package app.ui.fragment;

import base.BaseBindingFragment;
import base.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j0_2;

import app.iap.event.AppComponentImpl;
import app.iap.event.FragmentComponentImpl;
import app.iap.presenter.MainNavigator;

import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter;
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter;
import com.cynolia.authenticator.authent.ui.screen.fragment.home.HomeFragment;

import databinding.DataBindingBase;

import data.DataRepository;

public abstract class InjectedFragment<FragmentViewBinding extends DataBindingBase, V extends BaseViewModel>
        extends BaseBindingFragment<FragmentViewBinding, V> implements Q7.b_2 {
    /**
     * Volatile so the double-checked locking in b() never hands out a partly constructed component
     * manager.
     */
    public volatile O7.f_2 componentManager;
    public final Object componentLock = new Object();
    public O7.h_2 fragmentContextWrapper;
    public boolean contextInitialized;
    public boolean injected = false;

    @Override
    public final LayoutInflater F(Bundle savedInstanceState) {
        LayoutInflater inflater = super.F(savedInstanceState);
        // The inflater is cloned with an O7.h_2 built from it and this fragment, so layouts
        // inflated here use that context and not the bare one.
        return inflater.cloneInContext(new O7.h_2(inflater, this));
    }

    @Override
    public final Object b() {
        // The manager is created once, lazily; the second null check under the lock stops two
        // racing threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new O7.f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final j0_2 d() {
        return F2.b_2.g(this, super.d());
    }

    public final void initComponentContext() {
        // The wrapper is built only once; later calls keep the first wrapper and the first
        // contextInitialized result.
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper =
                    new O7.h_2(super.l(), this);
            contextInitialized = com.bumptech.glide.c_2.m(super.l());
        }
    }

    // Field injection of HomeFragment's dependencies, done once per instance.
    public final void injectFragment() {
        // The flag is set before injecting because both y and z call this, and fields must be
        // injected only once.
        if (!injected) {
            injected = true;
            PasswordDataAdapter entryPoint =
                    ((PasswordDataAdapter) b());
            // This cast assumes every instance is a HomeFragment; any other subclass throws
            // ClassCastException here.
            HomeFragment fragment = (HomeFragment) this;
            AppComponentImpl appComponentImpl = ((FragmentComponentImpl) entryPoint).appComponent;
            fragment.mainNavigator = (MainNavigator) appComponentImpl.mainNavigator.get();
            fragment.preferencesCenter = (PreferencesCenter) appComponentImpl.preferencesCenter.get();
            fragment.remoteConfigCenter = (DataRepository) appComponentImpl.dataRepository.get();
            fragment.iapFlowCenter = (IAPFlowCenter) appComponentImpl.iapFlowCenter.get();
        }
    }

    @Override
    public final Context l() {
        // Before attach, with no base context and no prior initialization, this returns null
        // instead of a wrapper.
        if (super.l() == null && !contextInitialized) {
            return null;
        } else {
            initComponentContext();
            return fragmentContextWrapper;
        }
    }

    @Override
    public final void y(Activity activity) {
        b0 = true;
        // A repeat attach must come from the same activity the wrapper holds; a different one
        // fails this check.
        l2.i_2.h(fragmentContextWrapper == null || O7.f_2.c(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public final void z(Context context) {
        // super runs first so that super.l() returns the attached context before the wrapper is
        // built from it.
        super.z(context);
        initComponentContext();
        injectFragment();
    }
}
