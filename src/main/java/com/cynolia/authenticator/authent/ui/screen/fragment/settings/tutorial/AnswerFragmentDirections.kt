package com.cynolia.authenticator.authent.ui.screen.fragment.settings.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.R

/** The answer page's navigation: back to the tutorial's question list. */
class AnswerFragmentDirections private constructor() {
    companion object {
        fun actionGlobalTutorialScreen(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalTutorialScreen)
    }
}
