package app.viewmodel;

/** The view-model-scoped component. */
public interface ViewModelScopeComponent extends dagger.hilt.android.components.ViewModelComponent, ViewModelEntryPoint {
}
