package collector

import app.ui.binding.SwitchRowBinding
import com.cynolia.authenticator.authent.ui.screen.fragment.biometic.BiometricFragment
import com.cynolia.authenticator.authent.util.BiometricQualifyFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a biometric prompt's outcome on the biometric setup screen's switch: on after a success,
 * off after an error. [kind] names the collecting screen (1: the biometric setup screen).
 */
internal class BiometricFlowCollector(
    private val binding: SwitchRowBinding,
    private val kind: Int,
    private val fragment: BiometricFragment,
) : FlowCollector<BiometricQualifyFlow> {
    override suspend fun emit(value: BiometricQualifyFlow) {
        binding.switchControl.isChecked = value is BiometricQualifyFlow.Success
    }
}
