package app.viewmodel;

/** The fragment-scoped component. */
public interface FragmentScopeComponent extends dagger.hilt.android.components.FragmentComponent {
}
