/*
 * Reads the app's remote settings by key. Flow positions decode to IAPFlowModel through Gson, ad
 * configs become longs and states become booleans. The local defaults are registered with Firebase
 * on construction. Every read goes through one lookup, which falls back to the same local map when
 * Firebase reports a value as static.
 */
package repository

import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.AdConfig
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.State
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * The remote configuration: Firebase Remote Config with the app's defaults, its JSON values read
 * through Gson. A key the config holds no value for reads its default.
 */
class DataRepository(val config: FirebaseRemoteConfig, val gson: Gson) {

    /**
     * The same map is handed to Firebase and used for the static fallback, so both paths agree on
     * each default.
     */
    val defaults: Map<String, String> = DEFAULTS

    /** The paywall shown when a flow names none. */
    val iapModel = IapModels(gson.fromJson(DEFAULT_IAP, IAPModel::class.java))

    init {
        // setDefaultsAsync does not block, so a read made before it finishes may see a static
        // value; value() covers that case by reading this map directly.
        config.setDefaultsAsync(defaults)
    }

    /** The in-app flow configured for a position, or null when its value is missing or malformed. */
    fun getFlow(position: Position): Pair<Position, IAPFlowModel?> {
        // An unknown key reads "" and Gson returns null for empty input, giving a null model;
        // malformed JSON throws JsonSyntaxException, a RuntimeException, caught below.
        val model = try {
            gson.fromJson(value(position.key), IAPFlowModel::class.java)
        } catch (e: RuntimeException) {
            null
        }
        return position to model
    }

    /**
     * An empty or non-numeric value reads 0: the default "1" of CONFIG_SHOW_ONBOARDING gives 1L,
     * while "abc" gives 0L.
     */
    fun getLong(config: AdConfig): Long = value(config.key).toLongOrNull() ?: 0L

    /**
     * String.toBoolean is true only for "true" in any case, so "", "1" or "yes" all read false.
     */
    fun isEnabled(state: State): Boolean = value(state.key).toBoolean()

    private fun value(key: String): String {
        val remote = config.getValue(key)
        // A static source means Firebase found neither a fetched nor a default value; for example,
        // before the defaults land, INTRO's key still reads its flow JSON from this map, and a key
        // absent from the map reads "".
        return if (remote.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) defaults[key].orEmpty() else remote.asString()
    }

    class IapModels(val defaultIap: IAPModel)

    companion object {
        private const val DEFAULT_IAP = """{"iap_id":"IAP_05","content_id":"default",
            "data":{"title":"Unlock Premium","benefit":["No ads","Unlimited accounts and passwords","Export and Wi-Fi log"],
            "bundle_price":{"id":["premium_weekly","premium_yearly","premium_lifetime"],"select_default":1}}}"""

        /** The sale-off offer: the IAP08 paywall with its countdown. */
        private const val SALE_OFF_IAP = """{"iap_id":"IAP_08","content_id":"sale_off",
            "data":{"title":"50% off, today only","bundle_price":{"id":["premium_lifetime"],"select_default":0}}}"""

        /**
         * types and iap go into the JSON unquoted, so callers pass quoted names and a JSON object.
         * For example, flow("FUNNEL", "\"Popup\"", 3) yields "data_types":["Popup"], "frequency":3
         * and DEFAULT_IAP as "iap".
         */
        private fun flow(funnel: String, types: String, frequency: Int, iap: String = DEFAULT_IAP) =
            """{"funnel_type":"$funnel","action_type":"count","rule":"queue","data_types":[$types],"frequency":$frequency,"iap":$iap}"""

        /** The values the app runs with until a fetched config replaces them. */
        val DEFAULTS: Map<String, String> = mapOf(
            Position.INTRO.key to flow("IAP_FUNNEL", "\"iap\"", 1),
            Position.OPEN_APP.key to flow("NON_FUNNEL", "\"OpenAd\"", 1),
            Position.CLICK_TAB_BAR.key to flow("FUNNEL", "\"Popup\"", 3),
            Position.ADD_2FA_CODE.key to flow("FUNNEL", "\"Popup\"", 2),
            Position.SALE_OFF.key to flow("OWNER_FUNNEL", "\"iap\"", 1, SALE_OFF_IAP),
            Position.CLOSE_IAP.key to flow("FUNNEL", "\"Popup\"", 1),
            Position.ADD_PASSWORD.key to flow("FUNNEL", "\"Popup\"", 2),
            Position.EXPORT_2FA_CODE.key to flow("IAP_FUNNEL", "\"iap\"", 1),
            Position.EXPORT_PASSWORD.key to flow("IAP_FUNNEL", "\"iap\"", 1),
            Position.PINCODE_SETTINGS.key to flow("IAP_FUNNEL", "\"iap\"", 1),
            Position.BANNER_SETTINGS.key to flow("IAP_FUNNEL", "\"iap\"", 1),
            Position.SCAN_WIFI.key to flow("REWARD_FUNNEL", "\"VideoReward\"", 1),
            AdConfig.CONFIG_SHOW_ONBOARDING.key to "1",
            AdConfig.CONFIG_DIALOG_PUSH_UPDATE.key to """{"status":false,"version_code_update_required":"1.0","required":false}""",
            AdConfig.CONFIG_SHOW_NATIVE_AD.key to """{"native_ad_position":["scan_code_screen","password_keeper_screen","private_browser_screen","settings_screen","policy_and_term"]}""",
            State.ENABLE_SHOW_AD_OPEN_FIRST_OPEN.key to "false",
            State.ENABLE_SHOW_AD_OPEN_SPLASH_REOPEN.key to "true",
            State.ENABLE_SHOW_AD_OPEN_RESUME_APP.key to "true",
            State.ENABLE_SHOW_BTN_CLOSE_IAP07.key to "true",
            State.ENABLE_SHOW_MORE_OPTION_IAP05.key to "true",
        )
    }
}
