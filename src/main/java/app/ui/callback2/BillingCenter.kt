package app.ui.callback2

/** The callback ProfileInstaller reports its diagnostics and install results to: `ProfileInstaller.DiagnosticsCallback`. */
typealias BillingCenter = androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
