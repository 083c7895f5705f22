/*
 * View-model-scope component owning 29 providers, one ServiceIndexedProvider per id from 0 to 28.
 * Each provider is given the application component, this component and its id. Only id 27 is
 * wrapped by Providers.cached; the others are used directly, so its field is typed ValueProvider
 * while the rest are ServiceIndexedProvider. provider(int) collects all of them into an array in
 * id order and indexes it, so callers can reach a provider by number instead of by field.
 */
package app.iap.event;

import app.di.component.GeneratedMarker;
import app.di.provider.Providers;
import app.di.provider.ValueProvider;
import app.viewmodel.ViewModelScopeComponent;

public final class ServiceComponentImpl
        implements ViewModelScopeComponent,
        GeneratedMarker {
    /**
     * Fields are declared out of id order. The number in each name is its id, and that number, not
     * the declaration order, decides where provider(int) puts it.
     */
    public final ServiceIndexedProvider provider25;
    public final ServiceIndexedProvider provider8;
    public final ServiceIndexedProvider provider0;
    public final ServiceIndexedProvider provider18;
    public final ServiceIndexedProvider provider4;
    public final ServiceIndexedProvider provider14;
    public final ServiceIndexedProvider provider1;
    public final ServiceIndexedProvider provider15;
    public final ServiceIndexedProvider provider9;
    public final ServiceIndexedProvider provider3;
    public final ServiceIndexedProvider provider13;
    public final ServiceIndexedProvider provider7;
    public final ServiceIndexedProvider provider10;
    public final ServiceIndexedProvider provider11;
    public final ServiceIndexedProvider provider28;
    public final ServiceIndexedProvider provider22;
    public final ValueProvider provider27;
    public final ServiceIndexedProvider provider16;
    public final ServiceIndexedProvider provider19;
    public final ServiceIndexedProvider provider20;
    public final ServiceIndexedProvider provider26;
    public final ServiceIndexedProvider provider5;
    public final ServiceIndexedProvider provider2;
    public final ServiceIndexedProvider provider17;
    public final ServiceIndexedProvider provider12;
    public final ServiceIndexedProvider provider23;
    public final AppComponentImpl appComponent;
    public final ServiceIndexedProvider provider21;
    public final ServiceIndexedProvider provider6;
    public final ServiceIndexedProvider provider24;

    public ServiceComponentImpl(AppComponentImpl appComponent, ActivityComponentImpl activityComponentImpl) {
        this.appComponent = appComponent;
        this.provider0 = new ServiceIndexedProvider(appComponent, this, 0);
        this.provider1 = new ServiceIndexedProvider(appComponent, this, 1);
        this.provider2 = new ServiceIndexedProvider(appComponent, this, 2);
        this.provider3 = new ServiceIndexedProvider(appComponent, this, 3);
        this.provider4 = new ServiceIndexedProvider(appComponent, this, 4);
        this.provider5 = new ServiceIndexedProvider(appComponent, this, 5);
        this.provider6 = new ServiceIndexedProvider(appComponent, this, 6);
        this.provider7 = new ServiceIndexedProvider(appComponent, this, 7);
        this.provider8 = new ServiceIndexedProvider(appComponent, this, 8);
        this.provider9 = new ServiceIndexedProvider(appComponent, this, 9);
        this.provider10 = new ServiceIndexedProvider(appComponent, this, 10);
        this.provider11 = new ServiceIndexedProvider(appComponent, this, 11);
        this.provider12 = new ServiceIndexedProvider(appComponent, this, 12);
        this.provider13 = new ServiceIndexedProvider(appComponent, this, 13);
        this.provider14 = new ServiceIndexedProvider(appComponent, this, 14);
        this.provider15 = new ServiceIndexedProvider(appComponent, this, 15);
        this.provider16 = new ServiceIndexedProvider(appComponent, this, 16);
        this.provider17 = new ServiceIndexedProvider(appComponent, this, 17);
        this.provider18 = new ServiceIndexedProvider(appComponent, this, 18);
        this.provider19 = new ServiceIndexedProvider(appComponent, this, 19);
        this.provider20 = new ServiceIndexedProvider(appComponent, this, 20);
        this.provider21 = new ServiceIndexedProvider(appComponent, this, 21);
        this.provider22 = new ServiceIndexedProvider(appComponent, this, 22);
        this.provider23 = new ServiceIndexedProvider(appComponent, this, 23);
        this.provider24 = new ServiceIndexedProvider(appComponent, this, 24);
        this.provider25 = new ServiceIndexedProvider(appComponent, this, 25);
        // Id 27 alone goes through Providers.cached, whose result is a ValueProvider, not a
        // ServiceIndexedProvider. Creating it before 26 has no effect on ids, because each id is
        // passed in explicitly.
        this.provider27 = Providers.cached(new ServiceIndexedProvider(appComponent, this, 27));
        this.provider26 = new ServiceIndexedProvider(appComponent, this, 26);
        this.provider28 = new ServiceIndexedProvider(appComponent, this, 28);
    }

    /** The provider with the given id, 0 to 28. */
    public ValueProvider provider(int id) {
        // The array is rebuilt on every call, and position i holds provider i. For example, id 27
        // returns the wrapped provider27, not a bare ServiceIndexedProvider.
        ValueProvider[] all = {provider0, provider1, provider2, provider3, provider4, provider5, provider6,
                provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14,
                provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22,
                provider23, provider24, provider25, provider26, provider27, provider28};
        // There is no bounds check. A negative id or an id above 28 throws
        // ArrayIndexOutOfBoundsException.
        return all[id];
    }
}
