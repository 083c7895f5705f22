package shared

import androidx.lifecycle.ViewModel

/**
 * The main activity's view model that its screens share: the More tab asks here for the rewarded
 * ad that comes before a Wi-Fi scan ([showRewardedAd]) and learns here how it ended ([resultEvent]).
 */
class SharedViewModel : ViewModel() {
    /** Raised to ask for the rewarded ad before a Wi-Fi scan. */
    val showRewardedAd = SingleLiveEvent<Unit>()

    /** The rewarded ad's outcome: true once it has been shown (or skipped for a premium user). */
    val resultEvent = SingleLiveEvent<Boolean>()
}
