// Stand-in for the Facebook Login SDK's DeviceAuthDialog (facebook-login is not a dependency of the
// build), the device-login dialog whose poll of the login status TaskRunnable type 2 runs. No screen
// of the app shows one.
package com.facebook.login

/** The device-login dialog. */
open class DeviceAuthDialog {
    /** Asks the server whether the user has confirmed the device login yet. */
    open fun poll() {}
}
