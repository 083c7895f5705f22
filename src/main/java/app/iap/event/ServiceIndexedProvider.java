package app.iap.event;

import com.cynolia.authenticator.authent.data.repository.otpauth.OptAuthRepoImpl;
import com.cynolia.authenticator.authent.data.roomdb.AuthenticatorDataBase;
import com.cynolia.authenticator.authent.ui.screen.fragment.splash.SplashViewModel;
import com.cynolia.authenticator.authent.ui.screen.viewmodel.OtpDataCrudViewModel;

import app.di.provider.ValueProvider;
import app.dorrerio.DorreRioParser;
import com.cynolia.authenticator.authent.data.repository.wifi.WifiScanDbRepoImpl_Factory;
import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatViewModel;
import app.wifilog.ui.WifiLogViewModel;
import app.ui.addotp.AddOtpViewModel;
import app.viewmodel.ViewModelKeys;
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
        if (name.equals(OtpDataCrudViewModel.class.getName())) {
            OtpDataCrudViewModel viewModel = new OtpDataCrudViewModel(otpAuthRepository());
            viewModel.authenticatorController = (DorreRioParser) appComponent.provider9.get();
            return viewModel;
        }
        if (name.equals(AddOtpViewModel.class.getName())) {
            return new AddOtpViewModel((DorreRioParser) appComponent.provider9.get());
        }
        // Password keeper
        // PIN and settings
        // Browser
        // Wi-Fi
        if (name.equals(MoreFeatViewModel.class.getName())) {
            AuthenticatorDataBase database = (AuthenticatorDataBase) appComponent.provider8.get();
            MoreFeatViewModel viewModel = new MoreFeatViewModel(WifiScanDbRepoImpl_Factory.newInstance(database.getWifiScanLogDAO()));
            viewModel.authenticatorController = (DorreRioParser) appComponent.provider9.get();
            return viewModel;
        }
        if (name.equals(WifiLogViewModel.class.getName())) {
            AuthenticatorDataBase database = (AuthenticatorDataBase) appComponent.provider8.get();
            return new WifiLogViewModel(WifiScanDbRepoImpl_Factory.newInstance(database.getWifiScanLogDAO()));
        }
        // In-app purchase
        throw new AssertionError(id);
    }

    /** The OTP account repository on the app's database (singleton 8). */
    private OptAuthRepoImpl otpAuthRepository() {
        return new OptAuthRepoImpl(((AuthenticatorDataBase) appComponent.provider8.get()).getOtpAuthDAO());
    }
}
