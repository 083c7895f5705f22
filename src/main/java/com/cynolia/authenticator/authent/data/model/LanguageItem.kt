package com.cynolia.authenticator.authent.data.model

/**
 * A data class, so two items are equal only when image, language and locale all match.
 */
data class LanguageItem(
    val image: Int,
    val language: String,
    val locale: String
)
