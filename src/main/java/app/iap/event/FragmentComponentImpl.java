package app.iap.event;

import app.di.component.GeneratedMarker;
import app.viewmodel.FragmentScopeComponent;

/**
 * A single component acts as injector for every screen, dialog, sheet and page type. It declares
 * no providers of its own, so its dependencies come through the two fields below.
 */
public final class FragmentComponentImpl
        implements app.ui.hilt.ScreenInjector,
        FragmentScopeComponent,
        GeneratedMarker {
    public final AppComponentImpl appComponent;
    /**
     * The field is named activityComponent but is typed ViewModelComponent. The constructor stores
     * its viewModelComponent argument here.
     */
    public final ViewModelComponent activityComponent;

    public FragmentComponentImpl(AppComponentImpl appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.activityComponent = viewModelComponent;
    }
}
