package app.iap.event;

import app.di.provider.ValueProvider;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * Returns a new RetainedLifecycleImpl on every get(). ActivityComponentImpl wraps it in
 * Providers.cached.
 */
public final class ScanServiceProvider implements ValueProvider {
    @Override
    public Object get() {
        return new RetainedLifecycleImpl();
    }
}
