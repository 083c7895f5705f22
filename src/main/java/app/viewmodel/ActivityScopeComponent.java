package app.viewmodel;

/** The activity-scoped component. */
public interface ActivityScopeComponent extends dagger.hilt.android.components.ActivityComponent {
}
