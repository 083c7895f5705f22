package app.iap.event;

import app.di.provider.ValueProvider;

/**
 * Builds the view model (or, for id 27, the scoped binding) one provider of the view-model
 * component stands for; the ids follow app.viewmodel.ViewModelKeys.
 */
public final class ServiceIndexedProvider implements ValueProvider {
    private final AppComponentImpl appComponent;
    private final ServiceComponentImpl component;
    private final int id;

    public ServiceIndexedProvider(AppComponentImpl appComponent, ServiceComponentImpl component, int id) {
        this.appComponent = appComponent;
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            default:
                throw new AssertionError(id);
        }
    }
}
