package app.iap.event;

import com.cynolia.authenticator.authent.ui.screen.fragment.splash.SplashViewModel;

import app.di.provider.ValueProvider;
import viewmodel.MainActivityViewModel;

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
            case 0:
                return new MainActivityViewModel();
            case 1:
                return new SplashViewModel();
            default:
                throw new AssertionError(id);
        }
    }
}
