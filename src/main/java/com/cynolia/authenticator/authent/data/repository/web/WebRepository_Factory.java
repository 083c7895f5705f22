/*
 * Supplies WebRepository to a Dagger graph. get() pulls a WebSearchDataSource from ssdProvider and
 * passes it to newInstance, which calls the constructor. create stores the provider without
 * resolving it.
 */
package com.cynolia.authenticator.authent.data.repository.web;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WebRepository_Factory implements Factory<WebRepository> {
  private final Provider<WebSearchDataSource> ssdProvider;

  public WebRepository_Factory(Provider<WebSearchDataSource> ssdProvider) {
    this.ssdProvider = ssdProvider;
  }

  @Override
  public WebRepository get() {
    return newInstance(ssdProvider.get());
  }

  public static WebRepository_Factory create(Provider<WebSearchDataSource> ssdProvider) {
    return new WebRepository_Factory(ssdProvider);
  }

  public static WebRepository newInstance(WebSearchDataSource ssd) {
    return new WebRepository(ssd);
  }
}
