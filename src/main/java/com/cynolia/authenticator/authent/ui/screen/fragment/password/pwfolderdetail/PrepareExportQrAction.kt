/*
 * Wraps a fragment and an integer kind; invoking it calls prepareExportQr(false) on the fragment,
 * whatever the kind.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail

class PrepareExportQrAction(
    val fragment: PwFolderDetailFragment,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.prepareExportQr(false)
            }

            else -> {
                fragment.prepareExportQr(false)
            }
        }
    }
}
