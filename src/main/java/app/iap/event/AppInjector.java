package app.iap.event;

/** The singleton component's injector role (the Application itself takes no fields). */
public interface AppInjector {
}
