package consent

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.simple.ezad.UMPCenter
import kotlin.jvm.internal.Ref

/**
 * Listens for the end of a consent update, successful or not, and reports whether ads may be
 * requested, unless the request was already completed (isCompleted is shared with the other
 * listener and the direct call in AdmobConsentAdapter.requestConsent).
 */
class ConsentUpdateListener(
    private val consentSettings: UMPCenter,
    private val isCompleted: Ref.BooleanRef,
    private val onRequestComplete: (Boolean) -> Unit
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateSuccess() = complete()

    override fun onConsentInfoUpdateFailure(formError: FormError) = complete()

    private fun complete() {
        if (isCompleted.element) return
        isCompleted.element = true
        onRequestComplete(consentSettings.consentInformation.canRequestAds())
    }
}
