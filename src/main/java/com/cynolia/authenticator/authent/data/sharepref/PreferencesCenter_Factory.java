/*
 * Dagger factory that builds a PreferencesCenter from a Context and a Gson taken from its two
 * providers.
 */
package com.cynolia.authenticator.authent.data.sharepref;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.Context;

import com.google.gson.Gson;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesCenter_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider gsonProvider;

  public PreferencesCenter_Factory(Provider contextProvider,
      Provider gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesCenter get() {
    // Every get call pulls fresh values and builds a new PreferencesCenter. The raw providers
    // require the casts.
    return newInstance((Context) contextProvider.get(), (Gson) gsonProvider.get());
  }

  public static PreferencesCenter_Factory create(Provider contextProvider,
      Provider gsonProvider) {
    return new PreferencesCenter_Factory(contextProvider, gsonProvider);
  }

  // Lets callers build an instance directly, without going through providers.
  public static PreferencesCenter newInstance(Context context, Gson gson) {
    return new PreferencesCenter(context, gson);
  }
}
