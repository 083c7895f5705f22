/*
 * Resolves one dependency for a (kind, id) pair by casting the held component and constructing the
 * value, taking any inputs it needs from that component's provider fields or its modules. The
 * singleton table chains: id 0 reads provider1 to provider4, ids 1 and 2 both take the Gson of
 * provider5, and id 6 takes the HTTP client of provider7, so getting one value may build others
 * first.
 */
package app.iap.event;

import androidx.appcompat.app.AppCompatActivity;

import com.cynolia.authenticator.authent.data.repository.web.WebSearchDataSource_Factory;
import com.cynolia.authenticator.authent.data.roomdb.AuthenticatorDataBase;
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter;
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter;
import com.cynolia.authenticator.authent.util.BiometricQualify;
import com.simple.ezad.adapter.AdmobConsentAdapter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import app.di.provider.ValueProvider;
import analytics.AppsFlyerCenter;
import app.dorrerio.DorreRioParser;
import app.iap.presenter.MainNavigator;
import io.ktor.client.HttpClient;
import kotlinx.coroutines.Dispatchers;
import repository.DataRepository;

/**
 * Builds what one provider of a component stands for. Kind 1 is the singleton component
 * (AppComponentImpl, ids 0 to 9), kind 0 the activity component (ViewModelComponent, ids 0 and
 * 1). The components wrap each one in Providers.cached, so each is built once per component.
 */
public final class IndexedProvider implements ValueProvider {
    /**
     * Holds an AppComponentImpl when kind is 1, otherwise a ViewModelComponent; get casts it to
     * match.
     */
    private final Object component;
    private final int id;
    /**
     * Only 1 selects the singleton table; any other value falls through to the activity table.
     */
    private final int kind;

    public IndexedProvider(Object component, int id, int kind) {
        this.component = component;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 1) {
            AppComponentImpl app = (AppComponentImpl) component;
            switch (id) {
                case 0:
                    // Reading four other providers here means their values exist before
                    // IAPFlowCenter is built.
                    return new IAPFlowCenter((PreferencesCenter) app.provider1.get(), (DataRepository) app.provider2.get(),
                            (AppsFlyerCenter) app.provider3.get(), (MainNavigator) app.provider4.get());
                case 1:
                    return new PreferencesCenter(app.appModule.getContext(), (Gson) app.provider5.get());
                case 2:
                    return new DataRepository(FirebaseRemoteConfig.getInstance(), (Gson) app.provider5.get());
                case 3:
                    return new AppsFlyerCenter(app.appModule.getContext());
                case 4:
                    return new MainNavigator();
                case 5:
                    return new Gson();
                case 6:
                    // Built by its generated factory from provider7's client and the IO
                    // dispatcher.
                    return WebSearchDataSource_Factory.newInstance((HttpClient) app.provider7.get(), Dispatchers.getIO());
                case 7:
                    return app.networkModule.provideHttpClient();
                case 8:
                    return AuthenticatorDataBase.Companion.create(app.appModule.getContext());
                case 9:
                    return new DorreRioParser(app.appModule.getContext());
                default:
                    // An id outside 0 to 9 fails with the id as the message.
                    throw new AssertionError(id);
            }
        }
        // A component of the wrong type fails this cast with a ClassCastException.
        ViewModelComponent activityComponent = (ViewModelComponent) component;
        switch (id) {
            case 0:
                // The consent adapter needs an AppCompatActivity, so the activity is cast; other
                // activity types would fail here.
                return new AdmobConsentAdapter((AppCompatActivity) activityComponent.activity);
            case 1:
                return new BiometricQualify(activityComponent.activity);
            default:
                throw new AssertionError(id);
        }
    }
}
