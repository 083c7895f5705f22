package app.di.provider;

/** javax.inject's Provider under the name the components use. */
public interface ValueProvider<T> extends javax.inject.Provider<T> {
}
