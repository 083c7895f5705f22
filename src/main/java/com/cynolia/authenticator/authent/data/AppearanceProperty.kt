package com.cynolia.authenticator.authent.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cynolia.authenticator.authent.R

/** The display modes the appearance screen offers, each with its row's title and icon. */
enum class AppearanceProperty(@StringRes val title: Int, @DrawableRes val icon: Int, val showSubTitle: Boolean) {
    LIGHT(R.string.appearance_light, R.drawable.ic_appearance_light, false),
    DARK(R.string.appearance_dark, R.drawable.ic_appearance_dark, false),
    SYSTEM_MODE(R.string.appearance_system, R.drawable.ic_appearance_system, true)
}
