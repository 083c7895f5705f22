package authenticator.ui.callbacks

import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment

// The names the list callbacks give the Authenticator tab's parts.

/** The accounts' view model. */
val AuthenticatorFragment.authenticatorViewModel get() = selectionViewModel

/** The list's selection state. */
val AuthenticatorFragment.listStateViewModel get() = getSelectionState()

/** The tab's own view model. */
val AuthenticatorFragment.viewModel get() = getViewModel()
