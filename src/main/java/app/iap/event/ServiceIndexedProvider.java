package app.iap.event;

import com.cynolia.authenticator.authent.ui.screen.fragment.splash.SplashViewModel;

import app.di.provider.ValueProvider;
import app.viewmodel.ViewModelKeys;
import com.cynolia.authenticator.authent.data.repository.web.WebRepository;
import com.cynolia.authenticator.authent.data.repository.web.WebSearchDataSource;
import kotlinx.coroutines.Dispatchers;
import search.ui.WebSearchViewModel;
import viewmodel.MainActivityViewModel;

/**
 * Builds the view model one provider of the view-model component stands for: the one that
 * app.viewmodel.ViewModelKeys names for the provider's id.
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
        String name = ViewModelKeys.nameOf(id);
        if (name.equals(MainActivityViewModel.class.getName())) {
            return new MainActivityViewModel();
        }
        if (name.equals(SplashViewModel.class.getName())) {
            return new SplashViewModel();
        }
        // Authenticator
        // Password keeper
        // PIN and settings
        // Browser
        if (name.equals(WebSearchViewModel.class.getName())) {
            return new WebSearchViewModel(new WebRepository((WebSearchDataSource) appComponent.provider6.get()), Dispatchers.getMain());
        }
        // Wi-Fi
        // In-app purchase
        throw new AssertionError(id);
    }
}
