package app.iap.event;

import app.di.component.GeneratedMarker;
import app.viewmodel.FragmentScopeComponent;

/**
 * A single component acts as injector for every listed screen, dialog, sheet and page type. It
 * declares no providers of its own, so its dependencies come through the two fields below.
 */
public final class FragmentComponentImpl
        implements app.ui.home.ScreenInjector,
        N6.ScreenInjector,
        O6.ScreenInjector,
        Q6.ScreenInjector,
        Q6.DialogInjector,
        R6.ScreenInjector,
        S6.ScreenInjector,
        T6.ScreenInjector,
        app.ui.intro.ScreenInjector,
        app.ui.settings.ScreenInjector,
        app.ui.settings.DialogInjector,
        W6.ScreenInjector,
        X6.ScreenInjector,
        app.ui.accounts.ScreenInjector,
        Z6.ScreenInjector,
        app.ui.backup.ScreenInjector,
        ui.exportqr.photo.ScreenInjector,
        app.ui.fragment.ScreenInjector,
        d7.ScreenInjector,
        d7.DialogInjector,
        app.ui.onboarding.ScreenInjector,
        app.wifilog.ui.ScreenInjector,
        app.ui.premium.ScreenInjector,
        password.list.ScreenInjector,
        app.password.addpassword.ScreenInjector,
        folderpicker.ScreenInjector,
        password.folder.ScreenInjector,
        app.ui.language.ScreenInjector,
        app.ui.permission.ScreenInjector,
        app.ui.result.ScreenInjector,
        app.ui.splash.ScreenInjector,
        app.ui.tools.ScreenInjector,
        app.ui.tools.DialogInjector,
        q7.ScreenInjector,
        app.ui.hilt.ScreenInjector,
        app.ui.hilt.DialogInjector,
        app.ui.hilt.SheetInjector,
        app.ui.hilt.PageInjector,
        inapp.ScreenInjector,
        u7.ScreenInjector,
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
