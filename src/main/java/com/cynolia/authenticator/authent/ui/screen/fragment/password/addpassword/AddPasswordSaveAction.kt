/*
 * Saves the given entry from a coroutine on the fragment's lifecycle scope. Results from
 * addPassword are collected into a ResultCollector that reports back to the fragment, and
 * collection stops with that lifecycle.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword

import androidx.lifecycle.lifecycleScope
import collector.ResultCollector
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import kotlinx.coroutines.launch

class AddPasswordSaveAction(
    val fragment: AddPasswordFragment,
    val passwordKeeper: PasswordKeeperDB,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            fragment.viewModelPassword.addPassword(passwordKeeper).collect(ResultCollector(9, fragment))
        }
    }
}
