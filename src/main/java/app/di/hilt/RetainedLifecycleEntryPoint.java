package app.di.hilt;

/** The retained component's lifecycle entry-point role. */
public interface RetainedLifecycleEntryPoint {
}
