/*
 * Maps each scan screen layout case to a MotionLayout constraint set id.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.more

import com.cynolia.authenticator.authent.R

enum class WifiLayoutState(private val stateId: Int) {
    NORMAL(R.id.end),
    NO_WIFI_CONNECT(R.id.preNo),
    NO_LOCATION_PERMISSION(R.id.preLp);

    fun getStateId() = stateId
}
