package app.ui.hilt;

/**
 * The fragment component's injector role: the Hilt-style fragment bases cast their component to
 * it before they read the singletons into their fields.
 */
public interface ScreenInjector {
}
