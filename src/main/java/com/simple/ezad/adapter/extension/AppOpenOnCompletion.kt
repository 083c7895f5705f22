package com.simple.ezad.adapter.extension

/**
 * Completion for loading a new App Open ad when none was ready to show; the result is ignored.
 */
internal val AppOpenOnCompletion = { loaded: Boolean ->
}
