package app.iap.event

/** The delete-confirm dialog's route under the name the password folder screen uses. */
typealias ActionToOpenFolder = KeyDirections
