/*
 * Decides, per placement, whether the user sees a paywall, an interstitial, a rewarded ad, an
 * app-open ad or nothing, and fills given containers with native ads. showIfAllowed reads the
 * placement's flow from the repository, gates it with persisted click counters or timestamps,
 * picks a data type by the flow's rule and dispatches. Paywalls go through showIap, which hands
 * off to an IAPFlowCenterShowIAP helper; the helper waits for a result on the current back stack
 * entry and posts the navigation. The class is its own LifecycleOwner, and its registry scopes the
 * coroutines and the LiveData observer used while a paywall is open. adAdapter must be assigned
 * before any show or load call, and ads and paywalls are skipped whenever isPurchased() is true.
 */
package com.cynolia.authenticator.authent.service.iap

import analytics.AppsFlyerCenter

import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry

import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel.ActionType
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel.DataType
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel.FunnelType
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel.Rule
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.data.model.iap.NativeAdConfig
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.AdConfig
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position

import com.simple.ezad.adapter.AdmobConsentAdapter
import com.simple.ezad.adapter.extension.showAppOpenAd
import com.simple.ezinapp.BillingCenter

import app.ui.dialog.FullScreenTransparentDialog

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.iap.presenter.MainNavigator
import event.AppEvents

import repository.DataRepository

import androidx.navigation.NavDirections
import ads.NativeAdHelper
import ads.AdCompletionCallback
import android.app.Activity
import app.ui.callback.TargetCallback
import com.simple.ezad.adapter.extension.AdExtensions

class IAPFlowCenter(
    private val prefs: PreferencesCenter, private val remoteConfig: DataRepository, val appsFlyer: AppsFlyerCenter, val mainNavigator: MainNavigator
) : LifecycleOwner {
    /**
     * Value stored in the current back stack entry's saved state under "flow_result_result".
     * WAITING is written before a paywall opens and is ignored by the observer; any other value
     * ends the wait in waitForFlowResult.
     */
    enum class Result {
        WAITING,
        LOCK,
        UNLOCK
    }

    /**
     * Must be assigned before any show or load method runs, including the process-start observer
     * in init. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adAdapter: AdmobConsentAdapter
    /**
     * Overlay shown around an interstitial when useInlineAd is false and dismissed in the
     * interstitial's completion. When it is null, no overlay appears and the ad still runs.
     */
    var dialog: FullScreenTransparentDialog? = null
    /**
     * When true, interstitials are shown without the overlay dialog and with false as the
     * adapter's first argument.
     */
    var useInlineAd: Boolean = false

    /**
     * Backs lifecycleScope and the paywall result observer. It starts in INITIALIZED and
     * waitForFlowResult moves it to STARTED, because LiveData delivers only to owners that are at
     * least STARTED.
     */
    val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: LifecycleRegistry get() = lifecycleRegistry

    private var isFirstRun = true

    /**
     * Read on each process ON_START. When true, the app-open ad is shown in forced mode; when
     * false, that one show is skipped and the flag is set back to true. Setting it false therefore
     * suppresses only the next return to the foreground.
     */
    var canShowAd = true
    /**
     * Placements whose POPUP ads are shown with isInterstitial set to true.
     */
    val adPositions = listOf(
        Position.INTRO, Position.OPEN_APP, Position.SALE_OFF, Position.CLOSE_IAP, Position.ADD_PASSWORD, Position.ADD_2FA_CODE
    )
    /**
     * Navigation destinations on which showIap and showOpenAd only call their callback.
     */
    private val excludedScreenIds = listOf(
        R.id.splashFragment,R.id.introFragment,R.id.enterPinCodeFragment
    )

    init {
        // The process lifecycle sends ON_START when the app comes to the foreground, so this runs
        // on every such return and not per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, action ->
            if (action != Lifecycle.Event.ON_START) return@LifecycleEventObserver
            if (canShowAd) showOpenAd(true) {}
            else canShowAd = true
        })
    }

    /**
     * Consent is settled (the ads SDK is started when ads may be requested): the start goes on, and
     * the app-open and native ads are loaded ahead (SwitchCallback branch 2) so that the first
     * return to the app and the first screen with an ad frame find one ready.
     */
    fun onConsentCompleted() {
        AppEvents.events.postValue(Unit)
        val onAppOpenLoaded = AdCompletionCallback(4)
        // When ads cannot be requested, the same callback is still invoked, with false, so its
        // handler runs either way.
        if (adAdapter.canRequestAds()) AdExtensions.loadAppOpenAd(adAdapter, onAppOpenLoaded) else onAppOpenLoaded(false)
        NativeAdHelper.load(0, null, adAdapter, AdCompletionCallback(5), TargetCallback(this, 5))
    }

    /**
     * Opens the paywall in front of a premium-only screen: [onUnlocked] runs once the paywall
     * closes with a purchase, never without one.
     */
    fun showPremium(activity: Activity, onUnlocked: () -> Unit) {
        if (isPurchased()) return onUnlocked()
        // If no flow exists for BANNER_SETTINGS, the method returns and onUnlocked is not called.
        val model = remoteConfig.getFlow(Position.BANNER_SETTINGS).second ?: return
        showIap(model, Position.BANNER_SETTINGS, onUnlocked, true)
    }

    //#region Entry
    fun showIfAllowed(position: Position, onCompletion: () -> Unit) {
        // Gate for one placement. Purchased users go straight to onCompletion; otherwise the
        // placement's flow chooses between skipping, a forced or unforced paywall and an ad, and
        // onCompletion (or afterAction wrapping it) is handed to whichever path runs.
        if (isPurchased()) return onCompletion()

        // Only the model of the returned pair is used, and it is null when the placement has no
        // flow.
        val (crtPosition, model) = remoteConfig.getFlow(position)
        Log.e("IAPFlowCenter", "control: $position - $model")

        // Follow-up used after ads. For ADD_PASSWORD, INTRO and ADD_2FA_CODE it first asks the
        // adapter to init a high-floor interstitial, unless purchased, and then calls
        // onCompletion; other placements only call onCompletion.
        val afterAction: () -> Unit = when (position) {
            Position.ADD_PASSWORD -> {
                {
                    if (!isPurchased()) adAdapter.initInterstitialAd(isHighFloor = true)
                    onCompletion()
                }
            }

            Position.INTRO -> {
                {
                    if (!isPurchased()) adAdapter.initInterstitialAd(isHighFloor = true)
                    onCompletion()
                }
            }

            Position.ADD_2FA_CODE -> {
                {
                    if (!isPurchased()) adAdapter.initInterstitialAd(isHighFloor = true)
                    onCompletion()
                }
            }

            else -> {
                { onCompletion() }
            }
        }
        // Without a usable flow only the intro runs its follow-up action
        model ?: return if (position == Position.INTRO) afterAction() else onCompletion()
        // An empty type list or a freq of zero or less disables the flow. This check also keeps
        // the later modulo by dataTypes.size and by freq from dividing by zero.
        if (model.dataTypes.isEmpty() || model.freq <= 0) return if (position == Position.INTRO) afterAction() else onCompletion()


        // Show counter of the funnel bucket for this model. OWNER_FUNNEL keeps one counter per
        // position; every other funnel kind shares one counter per kind, and unlisted kinds share
        // the non-funnel counter.
        val counter = when (model.funnelType) {
            FunnelType.FUNNEL, FunnelType.FUNNEL_DEFAULT -> prefs.getIapCounter(PreferencesCenter.Companion.IapCounter.SHOW_FUNNEL)
            FunnelType.IAP_FUNNEL, FunnelType.IAP_FUNNEL_DEFAULT -> {
                prefs.getIapCounter(PreferencesCenter.Companion.IapCounter.SHOW_IAP_FUNNEL)
            }
            FunnelType.REWARD_FUNNEL, FunnelType.REWARD_FUNNEL_DEFAULT -> prefs.getIapCounter(PreferencesCenter.Companion.IapCounter.SHOW_REWARD_FUNNEL)
            FunnelType.OWNER_FUNNEL -> prefs.getIapCounter(PreferencesCenter.Companion.IapMapCounter.SHOW_OWNER_FUNNEL, position)
            else -> prefs.getIapCounter(PreferencesCenter.Companion.IapCounter.SHOW_NON_FUNNEL)
        }

        // QUEUE cycles through dataTypes by the show counter read before this run's increment.
        // With [IAP, POPUP] and a counter of 3, 3 % 2 = 1 picks POPUP; RANDOM ignores the counter.
        val adType = when (model.rule) {
            Rule.RANDOM -> model.dataTypes.random()
            Rule.QUEUE -> model.dataTypes[counter % model.dataTypes.size]
        }

        // COUNT gates by stored clicks and TIME by seconds since the last stamped show; either can
        // end the call early with a silent completion or a forced paywall.
        when (model.actionType) {
            ActionType.COUNT -> {
                val counter = when (model.funnelType) {
                    FunnelType.FUNNEL, FunnelType.FUNNEL_DEFAULT -> prefs.getIapCounter(PreferencesCenter.Companion.IapCounter.CLICK_FUNNEL)
                    FunnelType.IAP_FUNNEL, FunnelType.IAP_FUNNEL_DEFAULT -> {
                        prefs.getIapCounter(PreferencesCenter.Companion.IapCounter.CLICK_IAP_FUNNEL)
                    }
                    FunnelType.REWARD_FUNNEL, FunnelType.REWARD_FUNNEL_DEFAULT -> prefs.getIapCounter(PreferencesCenter.Companion.IapCounter.CLICK_REWARD_FUNNEL)
                    FunnelType.OWNER_FUNNEL -> prefs.getIapCounter(PreferencesCenter.Companion.IapMapCounter.CLICK_OWNER_FUNNEL, position)
                    else -> prefs.getIapCounter(PreferencesCenter.Companion.IapCounter.CLICK_NON_FUNNEL)
                }

                // Once the stored click count reaches limit, every call opens the paywall in
                // forced mode and returns. This skips the click increment and the show-counter
                // increment.
                if (counter >= model.limit) {
                    return showIap(model, position, onCompletion, true)
                }

                // The value returned by the increment decides the frequency. With freq 3, values
                // 3, 6 and 9 pass, and any other value completes without showing.
                val action_counter = when (model.funnelType) {
                    FunnelType.FUNNEL, FunnelType.FUNNEL_DEFAULT -> prefs.increaseIapCounter(PreferencesCenter.Companion.IapCounter.CLICK_FUNNEL)
                    FunnelType.IAP_FUNNEL, FunnelType.IAP_FUNNEL_DEFAULT -> {
                        prefs.increaseIapCounter(PreferencesCenter.Companion.IapCounter.CLICK_IAP_FUNNEL)
                    }
                    FunnelType.REWARD_FUNNEL, FunnelType.REWARD_FUNNEL_DEFAULT -> prefs.increaseIapCounter(PreferencesCenter.Companion.IapCounter.CLICK_REWARD_FUNNEL)
                    FunnelType.OWNER_FUNNEL -> prefs.increaseIapCounter(PreferencesCenter.Companion.IapMapCounter.CLICK_OWNER_FUNNEL, position)
                    else -> prefs.increaseIapCounter(PreferencesCenter.Companion.IapCounter.CLICK_NON_FUNNEL)
                }
                if (action_counter % model.freq != 0) return onCompletion()
            }
            ActionType.TIME -> {
                val counter = when (model.funnelType) {
                    FunnelType.FUNNEL, FunnelType.FUNNEL_DEFAULT -> prefs.getIapTimer(PreferencesCenter.Companion.IapTimer.LAST_TIME_SHOW_FUNNEL)
                    FunnelType.IAP_FUNNEL, FunnelType.IAP_FUNNEL_DEFAULT -> {
                        prefs.getIapTimer(PreferencesCenter.Companion.IapTimer.LAST_TIME_SHOW_IAP_FUNNEL)
                    }
                    FunnelType.REWARD_FUNNEL, FunnelType.REWARD_FUNNEL_DEFAULT -> prefs.getIapTimer(PreferencesCenter.Companion.IapTimer.LAST_TIME_SHOW_REWARD_FUNNEL)
                    FunnelType.OWNER_FUNNEL -> prefs.getIapTimer(PreferencesCenter.Companion.IapMapTimer.LAST_TIME_SHOW_OWNER_FUNNEL, position)
                    else -> prefs.getIapTimer(PreferencesCenter.Companion.IapTimer.LAST_TIME_SHOW_NON_FUNNEL)
                }
                // Seconds since the bucket's stored timestamp. The stored value is subtracted from
                // Date().time, so it is kept in milliseconds.
                val diff = (Date().time - counter) / 1000
                // The limit check comes before the freq check. With limit 600 and freq 60, 30 s
                // completes silently, 120 s stamps the timer and goes on, and 700 s forces the
                // paywall without restamping.
                if (diff > model.limit) {
                    return showIap(model, position, onCompletion, true)
                }
                if (diff <= model.freq) {
                    return onCompletion()
                }
                // Only a call that passes both checks restamps the bucket's timer.
                when (model.funnelType) {
                    FunnelType.FUNNEL, FunnelType.FUNNEL_DEFAULT -> prefs.setIapTimer(PreferencesCenter.Companion.IapTimer.LAST_TIME_SHOW_FUNNEL)
                    FunnelType.IAP_FUNNEL, FunnelType.IAP_FUNNEL_DEFAULT -> {
                        prefs.setIapTimer(PreferencesCenter.Companion.IapTimer.LAST_TIME_SHOW_IAP_FUNNEL)
                    }
                    FunnelType.REWARD_FUNNEL, FunnelType.REWARD_FUNNEL_DEFAULT -> prefs.setIapTimer(PreferencesCenter.Companion.IapTimer.LAST_TIME_SHOW_REWARD_FUNNEL)
                    FunnelType.OWNER_FUNNEL -> prefs.setIapTimer(PreferencesCenter.Companion.IapMapTimer.LAST_TIME_SHOW_OWNER_FUNNEL, position)
                    else -> prefs.setIapTimer(PreferencesCenter.Companion.IapTimer.LAST_TIME_SHOW_NON_FUNNEL)
                }
            }
        }
        // The counter is incremented before the show is attempted, so QUEUE advances even when
        // nothing ends up on screen.
        when (model.funnelType) {
            FunnelType.FUNNEL, FunnelType.FUNNEL_DEFAULT -> prefs.increaseIapCounter(PreferencesCenter.Companion.IapCounter.SHOW_FUNNEL)
            FunnelType.IAP_FUNNEL, FunnelType.IAP_FUNNEL_DEFAULT -> {
                prefs.increaseIapCounter(PreferencesCenter.Companion.IapCounter.SHOW_IAP_FUNNEL)
            }
            FunnelType.REWARD_FUNNEL, FunnelType.REWARD_FUNNEL_DEFAULT -> prefs.increaseIapCounter(PreferencesCenter.Companion.IapCounter.SHOW_REWARD_FUNNEL)
            FunnelType.OWNER_FUNNEL -> prefs.increaseIapCounter(PreferencesCenter.Companion.IapMapCounter.SHOW_OWNER_FUNNEL, position)
            else -> prefs.increaseIapCounter(PreferencesCenter.Companion.IapCounter.SHOW_NON_FUNNEL)
        }

        when (adType) {
            // Passing force false means onCompletion runs when the paywall closes, whether or not
            // a purchase was made (see waitForFlowResult).
            DataType.IAP -> showIap(model, position, onCompletion, false)

            DataType.POPUP -> {
                val isInterstitial = position in adPositions
                if (isPurchased()) return afterAction()

                if (useInlineAd) {
                    // The last lambda passes each ad revenue event to AppsFlyerCenter.
                    this.adAdapter.showInterstitial(false, isInterstitial, afterAction, { appsFlyer.logAdRevenue(it) })
                } else {
                    // The overlay is shown before the ad and dismissed only in the completion,
                    // before afterAction runs.
                    dialog?.show()
                    this.adAdapter.showInterstitial(
                        true, isInterstitial, {
                            dialog?.dismiss()
                            afterAction()
                        }, { appsFlyer.logAdRevenue(it) })
                }
            }
            // Rewarded and popup-rewarded types share one path, and both continue with
            // afterAction.
            DataType.REWARD, DataType.POPUP_REWARD -> showRewardAd(afterAction)

            DataType.OPEN_AD -> {
                // Only SALE_OFF asks for a non-forced app-open ad.
                val forceOpen =
                    if (position == Position.SALE_OFF) false
                    else true
                showOpenAd(forceOpen, afterAction)
            }
        }
    }
    //#endregion

    fun showIap(
        model: IAPFlowModel, position: Position, afterAction: () -> Unit, force: Boolean
    ) {
        // Without a current back stack entry, or on an excluded destination, the paywall is
        // skipped and afterAction runs at once.
        val currentEntry = mainNavigator.mainNavController.currentBackStackEntry
        if (currentEntry == null) {
            afterAction()
            return
        }

        // 2. Lấy ID của destination hiện tại
        val currentDestinationId = currentEntry.destination.id

        // 3. Kiểm tra xem có trong danh sách cấm không
        if (currentDestinationId in excludedScreenIds) {
            // Nếu cấm -> Chỉ chạy callback của hàm gốc, bỏ qua luôn toàn bộ logic bên dưới
            afterAction()
            return // THOÁT KHỎI HÀM TẠI ĐÂY
        }
        // Placements that navigate with the helpers' non-dialog action. The list is adPositions
        // plus OPEN_APP.
        val insideEvents = listOf(
            Position.OPEN_APP, Position.INTRO, Position.SALE_OFF, Position.CLOSE_IAP, Position.ADD_PASSWORD, Position.ADD_2FA_CODE
        )
        // IAP05 goes through IAPFlowCenterShowIAP1 and IAP07 through IAPFlowCenterShowIAP2.
        // Anything else, including a model with a null iap, goes through IAPFlowCenterShowIAP3.
        // Each helper is launched on the main dispatcher in this object's lifecycleScope.
        when (model.iap?.iapId) {
            IAPModel.IAPStyle.IAP05 -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    IAPFlowCenterShowIAP1(
                        insideEvents, position, this@IAPFlowCenter, model, currentEntry, afterAction, force
                    ).invokeSuspend()
                }
            }
            IAPModel.IAPStyle.IAP07 -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    IAPFlowCenterShowIAP2(
                        insideEvents, position, this@IAPFlowCenter, model, currentEntry, afterAction, force
                    ).invokeSuspend()
                }
            }
            else -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    IAPFlowCenterShowIAP3(
                        insideEvents, position, this@IAPFlowCenter, model, currentEntry, afterAction, force
                    ).invokeSuspend()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun waitForFlowResult(
            backStackEntry: NavBackStackEntry,
            onSuccess: () -> Unit,
            flowCenter: IAPFlowCenter,
            position: Position,
            force: Boolean,
        ) {
            // An entry that is not at least STARTED gets no wait: the flow counts as passed and
            // onSuccess runs at once.
            val isShowingOnTop = backStackEntry.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

            if (!isShowingOnTop) {
                onSuccess()
                return
            }

            // Moves this owner to STARTED so the observer below is active and receives values.
            flowCenter.lifecycleRegistry.currentState = Lifecycle.State.STARTED

            // WAITING is written before observing. The value delivered on subscription, including
            // a LOCK or UNLOCK left by an earlier paywall, is therefore replaced and ignored.
            backStackEntry.savedStateHandle["flow_result_result"] = IAPFlowCenter.Result.WAITING
            val flowResult = backStackEntry.savedStateHandle.getLiveData<IAPFlowCenter.Result>("flow_result_result")

            // Drops observers this owner left on the same LiveData, so only the newest wait can
            // fire.
            flowResult.removeObservers(flowCenter)

            flowResult.observe(flowCenter) { result ->
                if (result == IAPFlowCenter.Result.WAITING) return@observe
                // The observer is removed on the first non-WAITING result, so onSuccess runs at
                // most once per wait.
                flowResult.removeObservers(flowCenter)
                // SALE_OFF and CLOSE_IAP always continue. Other placements continue if not forced
                // or if a purchase was made, so a forced paywall closed without buying never calls
                // onSuccess.
                when (position) {
                    Position.SALE_OFF, Position.CLOSE_IAP -> onSuccess()
                    else -> if (!force || isPurchased()) onSuccess()
                }
            }
        }

        @JvmStatic
        fun safeNavigate(
            IAPF: IAPFlowCenter, direction: NavDirections
        ) {
            // Navigation is posted to the main dispatcher as its own coroutine. Any exception it
            // throws is caught by runCatching and dropped.
            IAPF.lifecycleScope.launch(Dispatchers.Main) {
                runCatching { IAPFlowCenterSafeNavigate(IAPF, direction).invokeSuspend() }
            }
        }

        @JvmStatic
        fun isPurchased(): Boolean = BillingCenter.purchasedState.value ?: true
    }

    fun showOpenAd(forceOpen: Boolean, onCompletion: () -> Unit) {
        if (isPurchased()) {
            return onCompletion()
        }

        // A null destination or an excluded one skips the ad and only calls onCompletion.
        val currentDestId = mainNavigator.getCurrentDestinationId()

        if (currentDestId == null || currentDestId in excludedScreenIds) {
            // Nếu màn hình hiện tại bị cấm hoặc lỗi, chỉ thực hiện onCompletion
            return onCompletion()
        }

        adAdapter.run {
            // The app-open ad needs ad requests to be allowed; otherwise onCompletion runs at
            // once.
            if (canRequestAds()) showAppOpenAd(
                onCompletion, { appsFlyer.logAdRevenue(it) }, forceOpen
            ) else onCompletion()
        }
    }

    fun showRewardAd(afterAction: () -> Unit) {
        if (isPurchased()) {
            return afterAction()
        }
        // afterAction is passed into the adapter's completion rather than called here, so it runs
        // whenever the adapter finishes.
        adAdapter.loadRewardedAd(true, { afterAction() }, { appsFlyer.logAdRevenue(it) })
    }

    //region Show native ads
    fun showNativeAd(container: FrameLayout, screenIdentify: ScreenIdentify, afterShow: ((Boolean) -> Unit)?) {
        // When purchased, or when ads cannot be requested, the method returns without calling
        // afterShow and leaves the container as it was.
        if (isPurchased()) return
        if (!adAdapter.canRequestAds()) return
        // Check if the current type should show native ad
        val nativeAdConfig = try {
            // Any RuntimeException from reading or parsing the remote JSON is caught here.
            remoteConfig.gson.fromJson(
                remoteConfig.config.getString(AdConfig.CONFIG_SHOW_NATIVE_AD.key), NativeAdConfig::class.java
            )
        } catch (e: RuntimeException) {
            // Fall back to the bundled default when the remote value is missing or malformed
            remoteConfig.gson.fromJson(
                remoteConfig.defaults.getValue(AdConfig.CONFIG_SHOW_NATIVE_AD.key), NativeAdConfig::class.java
            )
        }
        // The container is shown only when screenIdentify is among the configured ids; otherwise
        // it is hidden and nothing is loaded.
        val isIncludedType = nativeAdConfig.ids.map {
            it
        }.contains(screenIdentify)
        container.visibility = if (isIncludedType) View.VISIBLE else View.GONE

        if (!isIncludedType) return
        // Show ad
        container.removeAllViews()
        // A loading placeholder 60 dp high (120 px at density 2.0) is put in the cleared container
        // before the load starts.
        LayoutInflater.from(container.context).inflate(R.layout.layout_ad_loading_holder, container, false).apply {
            layoutParams = layoutParams.apply {
                height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 60f, container.context.resources.displayMetrics
                ).toInt()
            }
        }.also(container::addView)

        adAdapter.run {
            // afterShow receives the load outcome, and a null afterShow is allowed.
            val onCompletion: (Boolean) -> Unit = { afterShow?.invoke(it) }
            if (canRequestAds())
            NativeAdHelper.load(2131558568, container, this, onCompletion, { appsFlyer.logAdRevenue(it) })
            else onCompletion(false)
        }
    }
//endregion
}
