package app.di.entry;

/** Entry point through which the retained-component factory reaches the singleton component. */
public interface ApplicationEntryPoint {
}
