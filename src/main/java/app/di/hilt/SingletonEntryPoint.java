package app.di.hilt;

/** The singleton component's entry-point role. */
public interface SingletonEntryPoint {
}
