package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder

// The folder picker's handlers under the names the picker gives them.

/** Moves the selection into the folder picked. */
internal typealias FolderPickCallback = FolderSelectedAction

/** Moves the selection out of its folder. */
internal typealias FolderHomeCallback = MoveOtpAndNavigateAction

/** The new-folder dialog's answer. */
internal typealias FolderResultListener = NewFolderResultListener
