package ui.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j0_2;

import app.di.hilt.ComponentManager;
import app.di.hilt.FragmentContextWrapper;
import app.iap.event.FragmentComponentImpl;

import com.bumptech.glide.c_2;
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter;
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.WebViewFragment;

import util.ChunkBufferUtils;
import base.BaseBindingFragment;
import base.BaseViewModel;
import component.GeneratedComponentManager;
import databinding.DataBindingBase;
import cache.FontCache;

public abstract class HiltWebViewFragment<X extends DataBindingBase, V extends BaseViewModel> extends BaseBindingFragment<X, V> implements GeneratedComponentManager {
    /**
     * The volatile field lets the double-checked lock in generatedComponent publish a fully built
     * ComponentManager.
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
            this.contextWrapper = new FragmentContextWrapper(super.l(), this);
            // contextInjected is computed only once, when the wrapper is first created.
            this.contextInjected = c_2.m(super.l());
        }
    }

    @Override
    public final j0_2 d() {
        return ChunkBufferUtils.wrapFactory(this, super.d());
    }

    @Override
    public final LayoutInflater F(Bundle bundle) {
        LayoutInflater F10 = super.F(bundle);
        // The cloned inflater builds views against the wrapper context.
        return F10.cloneInContext(new FragmentContextWrapper(F10, this));
    }

    @Override
    public final Context l() {
        // Null is returned only when there is no base context and contextInjected is false.
        // Otherwise the cached wrapper is returned.
        if (super.l() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void y(Activity activity) {
        // This sets b0 itself and does not call super.y.
        this.b0 = true;
        FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // The wrapper outlives a single attach, so reattaching to a different activity fails this
        // check.
        FontCache.checkState(fragmentContextWrapper == null || ComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // y and z share this flag, so whichever runs first does the resolution and the other
        // returns early.
        if (this.injected) {
            return;
        }
        // The flag is set before resolution, so a failure is not retried.
        this.injected = true;
        WebViewEntryPoint webViewEntryPoint = (WebViewEntryPoint) generatedComponent();
        WebViewFragment webViewFragment = (WebViewFragment) this;
        IAPFlowCenter iapFlowCenter = (IAPFlowCenter) ((FragmentComponentImpl) webViewEntryPoint).appComponent.iapFlowCenterProvider.get();
    }

    @Override
    public final void z(Context context) {
        super.z(context);
        ensureContextWrapper();
        // This is the same once-only guard as in y.
        if (this.injected) {
            return;
        }
        this.injected = true;
        WebViewEntryPoint webViewEntryPoint = (WebViewEntryPoint) generatedComponent();
        WebViewFragment webViewFragment = (WebViewFragment) this;
        IAPFlowCenter iapFlowCenter = (IAPFlowCenter) ((FragmentComponentImpl) webViewEntryPoint).appComponent.iapFlowCenterProvider.get();
    }
}
