/*
 * Supplies OptAuthRepoImpl to a Dagger graph. get() asks the stored provider for an OtpAuthDAO and
 * passes it to newInstance, which calls the constructor. create only wraps a provider, so no DAO
 * is obtained until get() runs.
 */
package com.cynolia.authenticator.authent.data.repository.otpauth;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDAO;

public final class OptAuthRepoImpl_Factory implements Factory<OptAuthRepoImpl> {
  private final Provider<OtpAuthDAO> otpAuthDAOProvider;

  public OptAuthRepoImpl_Factory(Provider<OtpAuthDAO> otpAuthDAOProvider) {
    this.otpAuthDAOProvider = otpAuthDAOProvider;
  }

  @Override
  public OptAuthRepoImpl get() {
    // Each call builds a new repository; whether the DAO it receives is shared depends only on
    // what the provider returns.
    return newInstance(otpAuthDAOProvider.get());
  }

  public static OptAuthRepoImpl_Factory create(Provider<OtpAuthDAO> otpAuthDAOProvider) {
    return new OptAuthRepoImpl_Factory(otpAuthDAOProvider);
  }

  public static OptAuthRepoImpl newInstance(OtpAuthDAO otpAuthDAO) {
    return new OptAuthRepoImpl(otpAuthDAO);
  }
}
