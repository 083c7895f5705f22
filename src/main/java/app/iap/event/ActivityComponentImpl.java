/*
 * Activity-retained component holding the application component and one provider: a
 * ScanServiceProvider, which creates a RetainedLifecycleImpl on get(), wrapped by
 * Providers.cached.
 */
package app.iap.event;

import app.di.component.GeneratedMarker;
import app.di.hilt.RetainedEntryPoint;
import app.di.hilt.RetainedLifecycleEntryPoint;
import app.di.provider.Providers;
import app.di.provider.ValueProvider;

public final class ActivityComponentImpl
        implements
        RetainedEntryPoint,
        RetainedLifecycleEntryPoint,
        GeneratedMarker {
    public final AppComponentImpl appComponent;
    /**
     * self always refers to this same instance.
     */
    public final ActivityComponentImpl self = this;
    public final ValueProvider serviceProvider;

    public ActivityComponentImpl(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
        this.serviceProvider = Providers.cached(new ScanServiceProvider());
    }
}
