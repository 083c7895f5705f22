package app.di.provider;

import dagger.internal.DoubleCheck;

/** Scoped providers: Dagger's DoubleCheck builds the value once and hands out that instance. */
public final class Providers {
    private Providers() {
    }

    public static <T> ValueProvider<T> cached(ValueProvider<T> provider) {
        javax.inject.Provider<T> once = DoubleCheck.provider(provider);
        return once::get;
    }
}
