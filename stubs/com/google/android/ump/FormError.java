// Stand-in for com.google.android.ump.FormError (UMP consent SDK, not served): the stand-in consent
// never fails, so none is ever made; the app reads none of its members.
package com.google.android.ump;

/** A consent update or form error. */
public final class FormError {
    private FormError() {
    }
}
