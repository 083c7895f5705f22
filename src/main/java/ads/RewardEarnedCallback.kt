package ads

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlin.jvm.internal.Ref

/** Records, in the flag it shares with the rewarded ad's FullScreenCallback, that the reward was earned. */
class RewardEarnedCallback(private val earned: Ref.BooleanRef) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        earned.element = true
    }
}
