/*
 * Application-level component. The constructor stores the context wrapper and the network module,
 * then creates ten providers. Each is an IndexedProvider given this component and an index from 0
 * to 9, wrapped by Providers.cached. Five of these are also exposed under descriptive names, and
 * ViewModelComponent reads two of those when injecting MainActivity.
 */
package app.iap.event;

import app.context.AppContextWrapper;
import app.di.component.GeneratedMarker;
import app.di.entry.ApplicationEntryPoint;
import app.di.hilt.SingletonEntryPoint;
import app.di.provider.Providers;
import app.di.provider.ValueProvider;
import app.network.NetworkModule;

import java.util.Collections;
import java.util.Set;

public final class AppComponentImpl
        implements AppInjector,
        ApplicationEntryPoint,
        SingletonEntryPoint,
        GeneratedMarker {
    public final NetworkModule networkModule;
    public final AppComponentImpl self = this;
    public final ValueProvider provider4;
    public final ValueProvider provider3;
    public final AppContextWrapper appModule;
    public final ValueProvider provider2;
    public final ValueProvider provider1;
    public final ValueProvider provider0;
    public final ValueProvider provider6;
    public final ValueProvider provider5;
    public final ValueProvider provider8;
    public final ValueProvider provider7;
    public final ValueProvider provider9;
    // The providers under the names the injectors read.
    public final ValueProvider iapFlowCenterProvider;
    public final ValueProvider preferencesCenterProvider;
    public final ValueProvider dataRepositoryProvider;
    public final ValueProvider appsFlyerCenterProvider;
    public final ValueProvider mainNavigatorProvider;

    public AppComponentImpl(AppContextWrapper appModule, NetworkModule networkModule) {
        this.appModule = appModule;
        this.networkModule = networkModule;
        // appModule and networkModule are assigned before any provider is handed this component.
        // Creation order (1 before 0, 7 before 6) does not affect indices, since each index is
        // passed explicitly.
        this.provider1 = Providers.cached(new IndexedProvider(this, 1, 1));
        this.provider0 = Providers.cached(new IndexedProvider(this, 0, 1));
        this.provider2 = Providers.cached(new IndexedProvider(this, 2, 1));
        this.provider3 = Providers.cached(new IndexedProvider(this, 3, 1));
        this.provider4 = Providers.cached(new IndexedProvider(this, 4, 1));
        this.provider5 = Providers.cached(new IndexedProvider(this, 5, 1));
        this.provider7 = Providers.cached(new IndexedProvider(this, 7, 1));
        this.provider6 = Providers.cached(new IndexedProvider(this, 6, 1));
        this.provider8 = Providers.cached(new IndexedProvider(this, 8, 1));
        this.provider9 = Providers.cached(new IndexedProvider(this, 9, 1));
        // The named fields alias provider0 to provider4, so a named field and its numbered field
        // are the same object and hand out the same instances.
        this.iapFlowCenterProvider = provider0;
        this.preferencesCenterProvider = provider1;
        this.dataRepositoryProvider = provider2;
        this.appsFlyerCenterProvider = provider3;
        this.mainNavigatorProvider = provider4;
    }

    /** No module binds Hilt's flag that turns the fragment get-context fix off. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
