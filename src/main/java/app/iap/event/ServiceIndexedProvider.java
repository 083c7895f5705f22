/*
 * Turns a provider id into a new view model: ViewModelKeys gives a class name for the id, and that
 * name is compared with each supported view model class in turn until one matches. Shared
 * dependencies come from the app component's provider fields: the DorreRioParser of provider9, the
 * PreferencesCenter of provider1, the database of provider8 and the web data source of provider6.
 * Repositories are not shared; each view model that needs one gets a new repository over a DAO of
 * the provider8 database.
 */
package app.iap.event;

import com.cynolia.authenticator.authent.data.repository.password.PasswordDbRepoImpl;
import com.cynolia.authenticator.authent.data.roomdb.AuthenticatorDataBase;
import com.cynolia.authenticator.authent.ui.screen.fragment.splash.SplashViewModel;
import com.cynolia.authenticator.authent.ui.screen.viewmodel.PasswordCrudViewModel;

import app.di.provider.ValueProvider;
import app.dorrerio.DorreRioParser;
import com.cynolia.authenticator.authent.data.repository.wifi.WifiScanDbRepoImpl_Factory;
import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatViewModel;
import app.wifilog.ui.WifiLogViewModel;
import com.cynolia.authenticator.authent.data.repository.otpauth.OptAuthRepoImpl;
import com.cynolia.authenticator.authent.ui.screen.viewmodel.OtpDataCrudViewModel;

import app.ui.addotp.AddOtpViewModel;
import authenticator.ui.callbacks.FolderSortViewModel;
import app.viewmodel.ViewModelKeys;
import addpassword.AddPasswordFormViewModel;
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter;
import folderpicker.FolderListViewModel;
import passwords.PasswordViewModel;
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
    /**
     * Source of every dependency used below; each get reads its providers again rather than
     * keeping results.
     */
    private final AppComponentImpl appComponent;
    private final ServiceComponentImpl component;
    /**
     * Used only as the key into ViewModelKeys and as the message of the final AssertionError.
     */
    private final int id;

    public ServiceIndexedProvider(AppComponentImpl appComponent, ServiceComponentImpl component, int id) {
        this.appComponent = appComponent;
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        // Branches go by class name, so two ids naming the same class yield the same kind of view
        // model.
        String name = ViewModelKeys.nameOf(id);
        if (name.equals(MainActivityViewModel.class.getName())) {
            return new MainActivityViewModel();
        }
        if (name.equals(SplashViewModel.class.getName())) {
            return new SplashViewModel();
        }
        // Authenticator
        if (name.equals(OtpDataCrudViewModel.class.getName())) {
            // The parser is not a constructor argument; it is set through the field once the view
            // model exists.
            OtpDataCrudViewModel viewModel = new OtpDataCrudViewModel(otpAuthRepository());
            viewModel.authenticatorController = (DorreRioParser) appComponent.provider9.get();
            return viewModel;
        }
        if (name.equals(AddOtpViewModel.class.getName())) {
            // Unlike the CRUD view models, this one takes the parser in its constructor.
            return new AddOtpViewModel((DorreRioParser) appComponent.provider9.get());
        }
        if (name.equals(FolderSortViewModel.class.getName())) {
            return new FolderSortViewModel((PreferencesCenter) appComponent.provider1.get());
        }
        if (name.equals(choosefolder.OtpChooseFolderViewModel.class.getName())) {
            return new choosefolder.OtpChooseFolderViewModel(otpAuthRepository());
        }
        // Password keeper
        if (name.equals(PasswordCrudViewModel.class.getName())) {
            // Same wiring as the OTP case: repository through the constructor, parser through the
            // field.
            PasswordCrudViewModel viewModel = new PasswordCrudViewModel(passwordRepository());
            viewModel.authenticatorController = (DorreRioParser) appComponent.provider9.get();
            return viewModel;
        }
        if (name.equals(FolderListViewModel.class.getName())) {
            return new FolderListViewModel(passwordRepository());
        }
        if (name.equals(PasswordViewModel.class.getName())) {
            return new PasswordViewModel((PreferencesCenter) appComponent.provider1.get());
        }
        if (name.equals(AddPasswordFormViewModel.class.getName())) {
            AddPasswordFormViewModel viewModel = new AddPasswordFormViewModel();
            viewModel.authenticatorController = (DorreRioParser) appComponent.provider9.get();
            return viewModel;
        }
        // PIN and settings
        // Browser
        if (name.equals(WebSearchViewModel.class.getName())) {
            // Each call wraps the shared data source in a new WebRepository and passes the main
            // dispatcher.
            return new WebSearchViewModel(new WebRepository((WebSearchDataSource) appComponent.provider6.get()), Dispatchers.getMain());
        }
        // Wi-Fi
        if (name.equals(MoreFeatViewModel.class.getName())) {
            // Both Wi-Fi view models build a new scan repository over the database's Wi-Fi scan
            // log DAO.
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

    /** The password repository on the app's database (singleton 8). */
    private PasswordDbRepoImpl passwordRepository() {
        // A new repository on every call, over the password DAO of the database from provider8.
        return new PasswordDbRepoImpl(((AuthenticatorDataBase) appComponent.provider8.get()).getPasswordKeeperDAO());
    }

    /** The OTP account repository on the app's database (singleton 8). */
    private OptAuthRepoImpl otpAuthRepository() {
        // Built fresh like the password repository, over the OTP DAO of the same provider's
        // database.
        return new OptAuthRepoImpl(((AuthenticatorDataBase) appComponent.provider8.get()).getOtpAuthDAO());
    }
}
