package com.cynolia.authenticator.authent.ui.screen.fragment.home

class HomeViewModel {
	/**
	 * Two export kinds, one for authenticator codes and one for passwords.
	 */
	enum class ExportType {
		AUTHENTICATOR_CODE, PASSWORD
	}
}
