package com.cynolia.authenticator.authent.data

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.annotation.StringRes
import com.cynolia.authenticator.authent.R

/** The display modes the appearance screen offers, each with its row's title and icon. */
enum class AppearanceProperty(@StringRes val title: Int, @DrawableRes val icon: Int, val showSubTitle: Boolean) {
    LIGHT(R.string.appearance_light, R.drawable.ic_appearance_light, false),
    DARK(R.string.appearance_dark, R.drawable.ic_appearance_dark, false),
    SYSTEM_MODE(R.string.appearance_system, R.drawable.ic_appearance_system, true);

    /** The night mode AppCompat applies for this display mode. */
    val systemMode: Int
        get() = when (this) {
            LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            DARK -> AppCompatDelegate.MODE_NIGHT_YES
            SYSTEM_MODE -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
}
