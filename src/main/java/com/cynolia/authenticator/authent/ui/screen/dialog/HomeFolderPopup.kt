package com.cynolia.authenticator.authent.ui.screen.dialog

/** The folder popup's answer: the key its chosen action is handed under (1: a new folder). */
object HomeFolderPopup {
    const val POPUP_RESPONSE_KEY = "popup_response"
}
