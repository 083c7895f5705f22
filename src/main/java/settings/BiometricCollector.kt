package settings

import app.ui.binding.SwitchGroupsBinding
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.SettingsFragment
import com.cynolia.authenticator.authent.util.BiometricQualifyFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns biometric unlock on in the settings once the prompt succeeds (ENABLE_BIOMETRIC and its
 * switch); after an error it stays off.
 */
class BiometricCollector(
    private val fragment: SettingsFragment,
    private val binding: SwitchGroupsBinding,
) : FlowCollector<BiometricQualifyFlow> {
    override suspend fun emit(value: BiometricQualifyFlow) {
        val enabled = value is BiometricQualifyFlow.Success
        if (enabled) fragment.preferencesCenter.put(PreferencesCenter.Companion.BooleanPref.ENABLE_BIOMETRIC, true)
        binding.switchBiometric.isChecked = enabled
    }
}
