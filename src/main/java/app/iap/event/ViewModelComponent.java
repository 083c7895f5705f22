/*
 * Activity-level component that injects MainActivity, creates the view-model factory holder and
 * builds fragment components. It keeps the application component, the activity-retained component
 * and the Activity. It also keeps two IndexedProviders given this component with indices 0 and 1,
 * each wrapped by Providers.cached. Every fragment component built here gets this instance as its
 * parent.
 */
package app.iap.event;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter;
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity;
import com.simple.ezad.adapter.AdmobConsentAdapter;

import app.iap.presenter.MainNavigator;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import app.common.TaggedHolder;
import app.di.component.GeneratedMarker;
import app.di.hilt.ActivityEntryPoint;
import app.di.provider.Providers;
import app.di.provider.ValueProvider;
import app.viewmodel.ActivityScopeComponent;
import app.viewmodel.ViewModelKeys;
import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;

public final class ViewModelComponent
        implements
        com.cynolia.authenticator.authent.ui.screen.activity.ActivityInjector,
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
        // injectMainActivity casts what fragmentProvider returns to AdmobConsentAdapter. If index
        // 0 yields any other type, injection fails with ClassCastException.
        this.fragmentProvider = Providers.cached(new IndexedProvider(this, 0, 0));
        this.viewModelMapProvider = Providers.cached(new IndexedProvider(this, 1, 0));
    }

    /**
     * Builds a key map from ViewModelKeys.NAMES, maps each name to TRUE, and nests it with the
     * application and activity components in TaggedHolder objects. The tags 19 and 4 are passed
     * through as given.
     */
    public TaggedHolder createViewModelFactory() {
        // Class names of the injectable view models, used as lookup keys
        Map<String, Boolean> keys = new HashMap<>();
        for (String name : ViewModelKeys.NAMES) {
            // A name that occurs twice in NAMES becomes a single key, because the map holds one
            // entry per name.
            keys.put(name, Boolean.TRUE);
        }
        return new TaggedHolder(LazyClassKeyMap.of(keys), 19, new TaggedHolder(this.appComponent, 4, this.activityComponent));
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        // All three fields are filled from providers and cast. Any provider returning an
        // unexpected type makes injection throw ClassCastException at that line.
        activity.iapFlowCenter = (IAPFlowCenter) appComponent.iapFlowCenterProvider.get();
        activity.mainNavigator = (MainNavigator) appComponent.mainNavigatorProvider.get();
        activity.adAdapter = (AdmobConsentAdapter) fragmentProvider.get();
    }

    /** Builds the fragment component for a fragment of this activity. */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment argument is ignored and the same builder is returned, so build()
                // creates an identical component for any fragment.
                return this;
            }

            @Override
            public FragmentComponent build() {
                // ViewModelComponent.this is the enclosing component, not the anonymous builder.
                return new FragmentComponentImpl(appComponent, ViewModelComponent.this);
            }
        };
    }
}
