/*
 * Collects authenticateUser's flow, handing each emission to a BiometricCollector bound to this
 * fragment and binding.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.settings

import app.ui.binding.SwitchGroupsBinding
import settings.BiometricCollector

suspend fun SettingsFragment.biometricCheck(binding: SwitchGroupsBinding) {
    biometricQualify.authenticateUser().collect(BiometricCollector(this, binding))
}
