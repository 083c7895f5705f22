package app.iap.event;

import app.di.provider.ValueProvider;
import app.viewmodel.RetainedLifecycleHolder;

/**
 * Returns a new RetainedLifecycleHolder on every get(). ActivityComponentImpl wraps it in
 * Providers.cached.
 */
public final class ScanServiceProvider implements ValueProvider {
    @Override
    public Object get() {
        return new RetainedLifecycleHolder();
    }
}
