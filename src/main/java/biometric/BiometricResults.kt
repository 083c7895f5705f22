package biometric

import com.cynolia.authenticator.authent.data.AvailableBiometric
import com.cynolia.authenticator.authent.data.BioMetricError

/** Whether biometric unlock can be turned on: the sensors on offer, or why it cannot. */
sealed class BiometricResult

/** Biometric unlock cannot be turned on, for the reason [value]. */
class BiometricErrorResult(val value: BioMetricError) : BiometricResult()

/** The device can authenticate with the sensors [value]. */
class BiometricAvailableResult(val value: AvailableBiometric) : BiometricResult()
