package app.ui.callback2

/**
 * The ProfileInstaller diagnostics callback that ActionRunnable kind 0 hands an install result to
 * on the caller's executor (ProfileInstaller's result task).
 */
class BrowserViewModel(@JvmField val billingCenter: BillingCenter)
