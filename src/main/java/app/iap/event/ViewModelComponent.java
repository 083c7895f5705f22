package app.iap.event;

import android.app.Activity;

import app.common.TaggedHolder;
import app.di.component.GeneratedMarker;
import app.di.hilt.ActivityEntryPoint;
import app.di.provider.ClassKeyMap;
import app.di.provider.Providers;
import app.di.provider.ValueProvider;
import app.viewmodel.ActivityScopeComponent;

/**
 * Activity-level component. It holds the app component, the activity component and the Activity,
 * and it hands out a fragment provider and a view-model map provider.
 */
public final class ViewModelComponent
        implements
        L6.ActivityInjector,
        ActivityScopeComponent,
        ActivityEntryPoint,
        GeneratedMarker {
    public final AppComponentImpl appComponent;
    public final ViewModelComponent self = this;
    public final ValueProvider viewModelMapProvider;
    public final ActivityComponentImpl activityComponent;
    public final Activity activity;
    public final ValueProvider fragmentProvider;

    public ViewModelComponent(AppComponentImpl appComponent, ActivityComponentImpl activityComponent, Activity activity) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.activity = activity;
        // Index 0 feeds fragmentProvider and index 1 feeds viewModelMapProvider. The second
        // argument is 0 here, while AppComponentImpl passes 1 for its own providers.
        this.fragmentProvider = Providers.cached(new IndexedProvider(this, 0, 0));
        this.viewModelMapProvider = Providers.cached(new IndexedProvider(this, 1, 0));
    }

    public TaggedHolder createViewModelFactory() {
        // Class names of the injectable view models, used as lookup keys
        com.bumptech.glide.d_2.e(28, "expectedSize");
        // Sized for exactly the 28 keys below. Keep both 28s in step with the key count when a key
        // is added or removed.
        com.google.common.collect.b_2 builder = new com.google.common.collect.b_2(28);
        Boolean bool = Boolean.TRUE;
        builder.b("L6.a", bool);
        builder.b("Q6.n", bool);
        builder.b("i7.j", bool);
        builder.b("O6.p", bool);
        builder.b("com.cynolia.authenticator.authent.ui.screen.fragment.browser.b", bool);
        builder.b("R6.d", bool);
        builder.b("Z6.c", bool);
        builder.b("K6.l", bool);
        builder.b("b7.d", bool);
        builder.b("S6.k", bool);
        builder.b("c7.g", bool);
        builder.b("W6.c", bool);
        builder.b("s7.q", bool);
        builder.b("t7.e", bool);
        builder.b("u7.f", bool);
        builder.b("d7.f", bool);
        builder.b("v7.d", bool);
        builder.b("com.cynolia.authenticator.authent.ui.screen.fragment.more.a", bool);
        builder.b("T6.e", bool);
        builder.b("com.cynolia.authenticator.authent.ui.screen.viewmodel.a", bool);
        builder.b("com.cynolia.authenticator.authent.ui.screen.viewmodel.b", bool);
        builder.b("h7.m", bool);
        builder.b("j7.e", bool);
        builder.b("k7.g", bool);
        builder.b("N6.e", bool);
        builder.b("q7.f", bool);
        builder.b("X6.i", bool);
        builder.b("f7.g", bool);
        // Builds a new map and holder on every call. Nothing here keeps the result.
        return new TaggedHolder(new ClassKeyMap(builder.a()), 19, new TaggedHolder(this.appComponent, 4, this.activityComponent));
    }

}
