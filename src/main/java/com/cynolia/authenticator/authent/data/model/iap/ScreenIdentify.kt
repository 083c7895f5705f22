/*
 * Names the app screens, each mapped by Gson to a JSON string such as "home_screen", while parcels
 * store the Kotlin constant name instead.
 */
package com.cynolia.authenticator.authent.data.model.iap

import com.google.gson.annotations.SerializedName as JsonName

enum class ScreenIdentify {
    @JsonName("home_screen")
    HOME_SCREEN,
    @JsonName("scan_code_screen")
    SCAN_CODE_SCREEN,
    @JsonName("password_keeper_screen")
    PASSWORD_KEEPER_SCREEN,
    @JsonName("private_browser_screen")
    BROWSER_SCREEN,
    @JsonName("settings_screen")
    SETTING_SCREEN,
    @JsonName("policy_and_term")
    POLICY_AND_TERM;
}
