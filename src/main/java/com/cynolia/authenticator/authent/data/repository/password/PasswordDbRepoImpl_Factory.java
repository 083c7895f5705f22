/*
 * Supplies PasswordDbRepoImpl to a Dagger graph. get() pulls a PasswordKeeperDAO from the held
 * provider and hands it to newInstance, which calls the constructor. create wraps the provider
 * without resolving it.
 */
package com.cynolia.authenticator.authent.data.repository.password;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDAO;

public final class PasswordDbRepoImpl_Factory implements Factory<PasswordDbRepoImpl> {
  private final Provider<PasswordKeeperDAO> passwordKeeperDAOProvider;

  public PasswordDbRepoImpl_Factory(Provider<PasswordKeeperDAO> passwordKeeperDAOProvider) {
    this.passwordKeeperDAOProvider = passwordKeeperDAOProvider;
  }

  @Override
  public PasswordDbRepoImpl get() {
    // Nothing is cached here, so every call yields a new repository even when the provider returns
    // the same DAO.
    return newInstance(passwordKeeperDAOProvider.get());
  }

  public static PasswordDbRepoImpl_Factory create(
      Provider<PasswordKeeperDAO> passwordKeeperDAOProvider) {
    return new PasswordDbRepoImpl_Factory(passwordKeeperDAOProvider);
  }

  public static PasswordDbRepoImpl newInstance(PasswordKeeperDAO passwordKeeperDAO) {
    return new PasswordDbRepoImpl(passwordKeeperDAO);
  }
}
