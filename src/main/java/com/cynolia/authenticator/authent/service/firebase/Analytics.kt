/*
 * Enum names for an ad impression event and the parameters reported with it.
 */
package com.cynolia.authenticator.authent.service.firebase

class Analytics {
    enum class AdsEvent {
        ADS_IMPRESSION
    }


    enum class ParamKey {
        USER_ID, COUNTRY, AD_TYPE, PLACEMENT, ECPM_PAYLOAD, AD_VALUE_MICRO
    }
}
