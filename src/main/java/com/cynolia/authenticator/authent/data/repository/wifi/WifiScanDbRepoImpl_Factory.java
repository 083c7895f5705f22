/*
 * Supplies WifiScanDbRepoImpl to a Dagger graph. get() resolves a WifiScanLogDAO from the held
 * provider and hands it to newInstance, which calls the constructor. create keeps the provider
 * unresolved until get() runs.
 */
package com.cynolia.authenticator.authent.data.repository.wifi;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDAO;

public final class WifiScanDbRepoImpl_Factory implements Factory<WifiScanDbRepoImpl> {
  private final Provider<WifiScanLogDAO> wifiScanLogDAOProvider;

  public WifiScanDbRepoImpl_Factory(Provider<WifiScanLogDAO> wifiScanLogDAOProvider) {
    this.wifiScanLogDAOProvider = wifiScanLogDAOProvider;
  }

  @Override
  public WifiScanDbRepoImpl get() {
    // No instance is cached, so each call returns a new repository; sharing of the DAO is decided
    // by the provider alone.
    return newInstance(wifiScanLogDAOProvider.get());
  }

  public static WifiScanDbRepoImpl_Factory create(
      Provider<WifiScanLogDAO> wifiScanLogDAOProvider) {
    return new WifiScanDbRepoImpl_Factory(wifiScanLogDAOProvider);
  }

  public static WifiScanDbRepoImpl newInstance(WifiScanLogDAO wifiScanLogDAO) {
    return new WifiScanDbRepoImpl(wifiScanLogDAO);
  }
}
