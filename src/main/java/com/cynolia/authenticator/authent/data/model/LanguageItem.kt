package com.cynolia.authenticator.authent.data.model

/**
 * A data class, so two items are equal only when flag, name and locale all match.
 */
data class LanguageItem(
    val flag: Int,
    val name: String,
    val locale: String
)
