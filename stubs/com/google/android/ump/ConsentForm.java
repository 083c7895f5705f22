// Stand-in for com.google.android.ump.ConsentForm (UMP consent SDK, not served): only its dismissal
// listener is used.
package com.google.android.ump;

/** A consent form. */
public interface ConsentForm {
    /** Told that the form was closed, or was not needed (formError is then null). */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
