package app.di.component;

/** Marks the project's components as Hilt components. */
public interface GeneratedMarker extends dagger.hilt.internal.GeneratedComponent {
}
