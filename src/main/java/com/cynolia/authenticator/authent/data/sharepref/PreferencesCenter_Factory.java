package com.cynolia.authenticator.authent.data.sharepref;

import C8.a_2;

import R7.c_2;

import android.content.Context;

import com.google.gson.Gson;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesCenter_Factory implements c_2 {
  private final a_2 contextProvider;

  private final a_2 gsonProvider;

  public PreferencesCenter_Factory(a_2 contextProvider,
      a_2 gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesCenter get() {
    // These casts are unchecked. A provider that returns another type fails here with a
    // ClassCastException.
    return newInstance((Context) contextProvider.get(), (Gson) gsonProvider.get());
  }

  public static PreferencesCenter_Factory create(a_2 contextProvider,
      a_2 gsonProvider) {
    return new PreferencesCenter_Factory(contextProvider, gsonProvider);
  }

  public static PreferencesCenter newInstance(Context context, Gson gson) {
    return new PreferencesCenter(context, gson);
  }
}
