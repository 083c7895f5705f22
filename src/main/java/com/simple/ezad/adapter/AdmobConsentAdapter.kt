package com.simple.ezad.adapter

import A3.i_2
import a4.E_2
import a4.H_2
import a4.K_2
import a4.c_2
import a4.e_2
import a4.k_2
import a4.l_2
import a4.o_2
import a4.q
import a4.r_2
import a4.y_2
import app.ads.AdState
import android.annotation.SuppressLint
import app.ui.callback.AdValueListener
import app.ui.callback.SwitchCallback
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.Yb
import com.google.android.gms.internal.ads.x5_2
import com.google.android.gms.internal.consent_sdk.zzg
import com.google.android.gms.internal.measurement.J1_2
import com.simple.ezad.AdUnit
import com.simple.ezad.UMPCenter
import com.simple.ezad.adapter.extension.loadInterstitialAd
import com.simple.ezad.adapter.extension.showInterstitialAd
import com.simple.ezad.adapter.extension.showRewardedAd
import consent.ConsentFormDismissListener
import consent.ConsentUpdateListener
import i.f_2
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import listener.ConsentResultListener

/*
 * Manage all admob ad stuffs
 */
@SuppressLint("StaticFieldLeak")
class AdmobConsentAdapter(val activity: f_2) {

    private val consentSettings = UMPCenter(activity)

    /**
     * Re-evaluated on every access, so each load and show call sees the latest consent. For
     * example, status 3 with an empty choice gives false, and status 1 gives true whatever the
     * choice.
     */
    val canRequestAds: Boolean
        get() {
            if (consentSettings.consentInformation.a()) {
                // For these consent statuses the stored choice must start with '1'
                if (consentStatus == 2 || consentStatus == 3) {
                    // An empty choice counts as no consent, and checking it first keeps first()
                    // from throwing.
                    if (consentSettings.userConsentChoice.length <= 0) {
                        return false
                    }
                    val consent = consentSettings.userConsentChoice
                    if (consent.first() != '1') {
                        return false
                    }
                }
                return true
            }
            return false
        }

    /**
     * Reads the flag under the same lock requestConsent writes it with. Before any request it
     * reports 0, never a stored status.
     */
    val consentStatus: Int
        get() {
            val consentInformation = consentSettings.consentInformation
            val requested = synchronized(consentInformation.c) {
                consentInformation.d
            }
            // A missing key also gives 0.
            return if (requested) consentInformation.a.b.getInt("consent_status", 0) else 0
        }

    var consentForm: m3.a_2? = null
    var interstitialAd: Yb? = null
    var rewardedAd: x5_2? = null
    var nativeAd: NativeAd? = null
    /**
     * Shared with ConsentInitCallback so SDK setup runs at most once per adapter.
     */
    val consentInitialized = AtomicBoolean(false)

    /**
     * Built on first access. The default lazy mode is synchronized, so concurrent first reads
     * share one instance.
     */
    val adRequest by lazy(AdRequestProvider)

    /**
     * isCompleted is shared by both update listeners and by the direct call below.
     */
    fun requestConsent(onCompletion: SwitchCallback) {
        val onRequestComplete = ConsentInitCallback(this, onCompletion)
        val isCompleted = Ref.BooleanRef()
        val onSuccess = ConsentUpdateListener(consentSettings, isCompleted, onRequestComplete)
        val onFailure = ConsentUpdateListener(consentSettings, isCompleted, onRequestComplete)
        val consentInformation = consentSettings.consentInformation
        val requestParameters = consentSettings.requestParameters
        // Set before the update is queued, so consentStatus reads the stored status from now on.
        synchronized(consentInformation.c) {
            consentInformation.d = true
        }
        // Consent info update runs on the consent executor
        val requester = consentInformation.b
        val updateTask = K_2(requester, activity, requestParameters, onSuccess, onFailure, 0)
        (requester.i as Executor).execute(updateTask)
        // If stored consent already allows requests, the callback runs now without waiting for the
        // update. isCompleted is marked before the call.
        if (consentSettings.consentInformation.a()) {
            isCompleted.element = true
            onRequestComplete(true)
        }
    }


    /**
     * Both paths report through ConsentFormCallback. When this check holds, the dismiss listener
     * gets null at once and no form is loaded.
     */
    fun loadAndShowConsentForm(onCompletion: ConsentResultListener) {
        val onComplete = ConsentFormCallback(onCompletion, this)
        val dismissListener = ConsentFormDismissListener(onComplete, consentSettings)
        if (((c_2.c(activity).B as E_2).a_4() as H_2).a()) {
            dismissListener.a(null)
        } else {
            val formLoader = (c_2.c(activity).w as E_2).a_4() as k_2
            y_2.a()
            val onFormLoaded = J1_2(activity, 29, dismissListener)
            val onFormFailed = i_2(26, dismissListener)
            y_2.a()
            val formSource = formLoader.b.get() as l_2?
            if (formSource == null) {
                onFormFailed.g(zzg(3, "No available form can be built.").a())
            } else {
                val formFactory = formLoader.a.a_4() as a4.d_2
                val component = formFactory.a
                val application = component.e as J4.d_2
                val scopedApplication = E_2.b(q(0, application))
                val formInstance = J4.d_2(formSource)
                val formHolder = a4.f_2()
                val applicationRef = component.e as J4.d_2
                val dependencies = component.A as E_2
                val settings = component.C as e_2
                val executorProvider = component.i as E_2
                val formBuilder = r_2(applicationRef, scopedApplication, dependencies, settings, formHolder, executorProvider)
                val presenter = o_2(scopedApplication, formBuilder)
                val formProvider = E_2.b(
                    V6.e_2(applicationRef, component.v as E_2, scopedApplication, executorProvider, formInstance, presenter)
                )
                // formHolder was just created, so its provider must still be unset. It is assigned
                // exactly once before use.
                if (formHolder.e != null) {
                    throw IllegalStateException()
                }
                formHolder.e = formProvider
                (formHolder.a_4() as a4.i_2).a(onFormLoaded, onFormFailed)
            }
        }
    }

    /**
     * Tries the primary interstitial id first. LoadInterstitialCallback moves to the fallback id
     * on failure.
     */
    fun loadInterstitial(onCompletion: (Boolean) -> Unit) {
        if (!canRequestAds) {
            onCompletion(false)
            return
        }
        val callback = LoadInterstitialCallback(this, onCompletion)
        val id = AdState.primaryAdUnitIds[AdUnit.INTERSTITIAL]
        if (id == null) {
            // A missing primary id goes straight to the fallback path.
            callback(false)
        } else {
            loadInterstitialAd(
                interstitialAdId = id,
                onCompletion = callback,
                checkShow = false
            )
        }
    }

    fun showInterstitial(
        withFullScreenContent: Boolean,
        isInternalNavigation: Boolean,
        onCompletion: () -> Unit,
        handleAdPaidEvent: (AdValue?, FullScreenContentCallback?) -> Unit
    ) {
        // Without consent nothing is shown, but onCompletion still runs so the caller's flow
        // continues.
        if (canRequestAds) {
            showInterstitialAd(
                withFullScreenContent,
                isInternalNavigation,
                onCompletion,
                handleAdPaidEvent
            )
        } else {
            onCompletion()
        }
    }

    fun loadRewardedAd(
        isInternalNavigation: Boolean,
        onCompletion: SwitchCallback,
        handleAdPaidEvent: AdValueListener
    ) {
        if (canRequestAds) {
            showRewardedAd(isInternalNavigation, onCompletion, handleAdPaidEvent)
        } else {
            // Without consent, onCompletion still runs, with true.
            onCompletion(true)
        }
    }
}
