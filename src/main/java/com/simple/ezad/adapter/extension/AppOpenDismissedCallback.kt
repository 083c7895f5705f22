package com.simple.ezad.adapter.extension

/**
 * Completion for reloading the App Open ad after it has been dismissed; the result is ignored.
 */
internal val AppOpenDismissedCallback = { loaded: Boolean ->
}
