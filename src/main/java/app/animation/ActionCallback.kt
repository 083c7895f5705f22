package app.animation

/**
 * The follow-up of a premium flow started only to offer the paywall (kind 11: the settings
 * banner): once the flow ends there is nothing left to do, the purchase state hides the banner.
 */
class ActionCallback(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
