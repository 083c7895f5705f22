package com.cynolia.authenticator.authent.ui.screen.fragment.splash

import base.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/**
 * The splash screen's loading state: the progress runs up to 90 % while loading and to 100 %
 * once loading ends (the screen ends it after a fixed timeout).
 */
class SplashViewModel : BaseViewModel() {
    val isLoading = MutableStateFlow(true)

    val loader: Flow<Progress> = flow {
        var progress = 0f
        while (isLoading.value && progress < 0.9f) {
            emit(Progress(progress))
            delay(40)
            progress += 0.01f
        }
        while (isLoading.value) delay(40)
        emit(Progress(1f))
    }

    /** Loading progress as a fraction from 0 to 1. */
    data class Progress(val progress: Float)
}
