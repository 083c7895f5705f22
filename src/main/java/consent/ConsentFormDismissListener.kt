package consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.simple.ezad.UMPCenter

/** Reports, once the consent form has closed (or was not needed), whether ads may be requested. */
class ConsentFormDismissListener(
    private val onComplete: (Boolean) -> Unit,
    private val consentSettings: UMPCenter
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        onComplete(consentSettings.consentInformation.canRequestAds())
    }
}
