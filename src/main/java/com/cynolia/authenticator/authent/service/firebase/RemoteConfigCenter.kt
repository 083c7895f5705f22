/*
 * Remote configuration keys grouped by purpose, each enum constant carrying the string key its
 * value is read under. IAPFlowCenter reads the native ad screen list through AdConfig and looks up
 * one flow per placement through Position.
 */
package com.cynolia.authenticator.authent.service.firebase

class RemoteConfigCenter {
    /**
     * Of these, the code here reads only CONFIG_SHOW_NATIVE_AD: its JSON value lists the screens
     * allowed to show a native ad, with a bundled default used when parsing fails.
     */
    enum class AdConfig(val key: String) {
        CONFIG_DIALOG_PUSH_UPDATE("config_dialog_push_update"),
        CONFIG_SHOW_ONBOARDING("config_show_onboarding"),
        CONFIG_SHOW_NATIVE_AD("config_show_native_ad")
    }

    /**
     * A Position is passed to DataRepository.getFlow to fetch that placement's flow. It is also
     * the per-placement key for OWNER_FUNNEL counters and timers.
     */
    enum class Position(val key: String) {
        INTRO("position_show_inapp_intro"),
        SALE_OFF("position_show_inapp_sale_off"),
        OPEN_APP("position_show_inapp_open_app"),
        BANNER_SETTINGS("position_show_inapp_banner_settings"),
        ADD_2FA_CODE("position_show_inapp_add_2FA_code"),
        CLOSE_ADD_OR_IAP_ADD_2FA_CODE("position_show_inapp_close_add_or_iap_add_2FA_code"),
        SCAN_WIFI("position_show_inapp_scan_wifi"),
        ADD_PASSWORD("position_show_inapp_add_password"),
        CLOSE_ADD_OR_IAP_ADD_PASSWORD("position_show_inapp_close_add_or_iap_add_password"),
        EXPORT_2FA_CODE("position_show_inapp_export_2FA_code"),
        EXPORT_PASSWORD("position_show_inapp_export_password"),
        CLICK_TAB_BAR("position_show_inapp_click_tab_bar"),
        PINCODE_SETTINGS("position_show_inapp_pincode_settings"),
        CLOSE_IAP("position_show_inapp_close_iap")
    }

     enum class State(val key: String) {
        ENABLE_SHOW_AD_OPEN_FIRST_OPEN("enable_show_ad_open_first_open"),
        ENABLE_SHOW_AD_OPEN_SPLASH_REOPEN("enable_show_ad_open_splash_reopen"),
        ENABLE_SHOW_AD_OPEN_RESUME_APP("enable_show_ad_open_resume_app"),
        ENABLE_SHOW_BTN_CLOSE_IAP07("enable_show_btn_close_IAP07"),
        ENABLE_SHOW_MORE_OPTION_IAP05("enable_show_more_option_IAP05")
    }
}
