package com.cynolia.authenticator.authent.service.iap

object IAPFlowCenter {

    /**
     * Outcome states of an IAP flow: WAITING, LOCK or UNLOCK.
     */
    enum class Result {
        WAITING,
        LOCK,
        UNLOCK
    }

}
