/*
 * Supplies WebSearchDataSource to a Dagger graph by joining two providers. get() asks for an
 * HttpClient and a CoroutineDispatcher and passes both to newInstance, which calls the
 * two-argument constructor. create only stores the providers, so neither is resolved until get()
 * runs.
 */
package com.cynolia.authenticator.authent.data.repository.web;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WebSearchDataSource_Factory implements Factory<WebSearchDataSource> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<CoroutineDispatcher> dispatchersIOProvider;

  public WebSearchDataSource_Factory(Provider<HttpClient> clientProvider,
      Provider<CoroutineDispatcher> dispatchersIOProvider) {
    this.clientProvider = clientProvider;
    this.dispatchersIOProvider = dispatchersIOProvider;
  }

  @Override
  public WebSearchDataSource get() {
    // The client provider is resolved before the dispatcher provider, matching the constructor's
    // parameter order. Each call builds a new data source.
    return newInstance(clientProvider.get(), dispatchersIOProvider.get());
  }

  public static WebSearchDataSource_Factory create(Provider<HttpClient> clientProvider,
      Provider<CoroutineDispatcher> dispatchersIOProvider) {
    return new WebSearchDataSource_Factory(clientProvider, dispatchersIOProvider);
  }

  public static WebSearchDataSource newInstance(HttpClient client, CoroutineDispatcher dispatchersIO) {
    return new WebSearchDataSource(client, dispatchersIO);
  }
}
