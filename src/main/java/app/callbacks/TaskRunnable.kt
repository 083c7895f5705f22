/*
 * Runs one deferred task chosen by type, on whatever thread the runnable is posted to. Each branch
 * casts owner to the single class it expects, so the poster must pair type and owner correctly or
 * run throws ClassCastException. Several branches check ExceptionGuard first, skip their work
 * while it reports their class disabled, and hand any Throwable to ExceptionGuard.handle instead
 * of letting it escape. Other branches take the owner's own lock while reading shared state. Type
 * 15 delegates to loadEmojiFont, and every type not listed falls to the subscription-binding
 * branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner as P_2
import app.advertising.AdController
import app.adhost.AdHost
import app.attribution.AttributionLookup
import app.attribution.attributionId
import app.codeless.TextViewListener
import app.codeless.ViewHierarchy
import app.codeless.ViewScanner
import app.config.ConfigValues
import app.config.ConfigWriter
import app.configsync.ConfigTarget
import app.dispatch.UnregisterTask
import app.emoji.EmojiConfig
import app.emojidata.EmojiMetadata
import app.events.EventFlusher
import app.events.MetadataReader
import app.fetch.FetchState
import app.guard.ExceptionGuard
import app.indexing.AppIndexingTask
import app.indexing.FileMapper
import app.indexing.SessionIds
import app.indexing.start
import app.installation.InstallationHolder
import app.payload.PayloadParser
import app.prefs.LazyViewModel
import app.privacy.ViewFilter
import app.recreate.LifecycleCallbacks
import app.recreate.RecreatorHelper
import app.reporting.ReportFlusher
import app.reporting.RunnableHolder
import app.sdk.SdkContext
import app.sdk.SdkRequest
import app.sdk.execute
import app.sdk.json
import app.sdk.SessionTracker
import app.tasks.ResultListener
import app.tasks.ResultTask
import app.transition.TransitionViews
import app.typeface.TypefaceFactory
import app.ui.binding.ChangePinCodeBinding as ChangePinBinding
import app.ui.binding.CodeEntryBinding
import app.ui.binding.FragmentBaseBinding
import app.ui.binding.PriceItemBaseBinding
import app.ui.binding.SubscriptionBaseBinding
import app.util.IoUtils
import app.util.Logger
import app.utility.AppUtility
import com.appsflyer.internal.connector.purcahse.AFPurchaseConnectorA1v
import com.facebook.HttpMethod
import com.facebook.appevents.FlushReason
import com.facebook.login.DeviceAuthDialog
import app.recreate.TokenTask as T_2
import com.google.firebase.messaging.BindRequests
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.changepin.ChangePinCodeFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.language.LanguageFragment
import app.advertising.AdRewardTask as RewardEarnedCallback
import androidx.fragment.app.restoreViewState
import java.io.InputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray

// type selects which task is run on owner
class TaskRunnable(
    val type: Int,
    val owner: Any
) : Runnable {

    /**
     * Loads the emoji font for the owner EmojiConfig and reports the result to its callback. It
     * returns at once when no callback is set, and that check is made under config.lock.
     */
    private fun loadEmojiFont() {
        val config = owner as EmojiConfig
        synchronized(config.lock) {
            if (config.callback == null) {
                return
            }
        }
        // Any failure below, including the explicit RuntimeExceptions, reaches the outer catch and
        // goes to onFailed. cleanup runs on both the success and the failure path.
        try {
            val fontInfo = config.fetchFont()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(config.lock) {}
            }
            // Only resultCode 0 continues; any other value, 2 included, ends in onFailed with the
            // code in the message.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // The two Trace sections nest, and each finally ends its own. The inner one therefore
            // closes before the outer one even when typeface creation, file mapping or metadata
            // reading throws.
            val metadata = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceFactory.impl.create(config.context, arrayOf(fontInfo), 0)
                val buffer = FileMapper.map(config.context, fontInfo.uri)
                // A null typeface or a null mapped buffer becomes an exception, so it reaches
                // onFailed instead of building metadata from nothing.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            synchronized(config.lock) {
                // callback is read again under the lock with ?., since it may have become null
                // after the early check.
                config.callback?.onLoaded(metadata)
            }
            config.cleanup()
        } catch (t: Throwable) {
            synchronized(config.lock) {
                config.callback?.onFailed(t)
            }
            config.cleanup()
        }
    }

    override fun run() {
        when(type){
            0->{
                // The reset target is the SelectionModeInactive held as the PayloadParser's own
                // owner, not the parser.
                SelectionModeInactive.reset((owner as PayloadParser).owner as SelectionModeInactive)
            }
            1->{
                val payloadInstallation = owner as InstallationHolder
                payloadInstallation.installation.apply {
                    // pending is cleared before resume, so resume sees the installation as no
                    // longer pending.
                    pending = false
                    resume()
                }
            }
            2->{
                (owner as DeviceAuthDialog).poll()
            }
            3->{
                val activity = owner as Activity
                // An activity that is already finishing is left alone. On API 28 and later,
                // recreate is called directly. Below that, the reflective path is taken only when
                // RecreatorHelper has at least one hook and, on API 26 or 27, also a relaunch
                // method.
                if (!activity.isFinishing) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else {
                        val viaHandler = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
                                Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
                        val hasRelaunchMethod = RecreatorHelper.relaunchMethod != null
                        if (viaHandler && !hasRelaunchMethod ||
                            RecreatorHelper.primaryHook == null && RecreatorHelper.fallbackHook == null) {
                            activity.recreate()
                        } else {
                            // recreated stays false unless the reflective path completes. A null
                            // token or receiver, a reflection error or a rethrown cause all fall
                            // back to a plain recreate.
                            var recreated = false
                            try {
                                val token = RecreatorHelper.tokenField.get(activity)
                                val attached = RecreatorHelper.receiverField.get(activity)
                                if (token != null && attached != null) {
                                    val application = activity.application
                                    val helper = LifecycleCallbacks(activity)
                                    // The helper is registered before the relaunch. Its
                                    // UnregisterTask is posted afterwards whether or not the
                                    // relaunch threw, because cause is rethrown only after that
                                    // post.
                                    application.registerActivityLifecycleCallbacks(helper)
                                    var cause: Throwable? = null
                                    // Posted to the same handler before the relaunch, so it runs
                                    // ahead of the UnregisterTask posted after it.
                                    RecreatorHelper.handler.post(T_2(helper, 5, token))
                                    try {
                                        if (viaHandler) {
                                            // On API 26 and 27 the reflected relaunch method is
                                            // invoked on the receiver with the token. Other levels
                                            // below 28 call recreate inside the same register and
                                            // unregister bracket.
                                            RecreatorHelper.relaunchMethod.invoke(
                                                attached, token, null, null, 0, false,
                                                null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } catch (t: Throwable) {
                                        cause = t
                                    }
                                    RecreatorHelper.handler.post(UnregisterTask(application, 6, helper))
                                    if (cause != null) throw cause
                                    recreated = true
                                }
                            } catch (ignored: Throwable) {
                            }
                            if (!recreated) {
                                activity.recreate()
                            }
                        }
                    }
                }
            }
            4->{
                val adController = owner as AdController
                (adController.adHost as AdHost).execute(RewardEarnedCallback(9,adController))
            }
            5->{
                (owner as ChangePinCodeFragment).run {
                    // The PIN view fades out, and firstPin is saved as PIN_CODE before
                    // finishPinChange, so the stored PIN is in place when the flow ends.
                    val binding=binding()
                    (binding as ChangePinBinding).pinView.animate().alpha(0f).start()
                    preferencesCenter.put(PreferencesCenter.Companion.StringPref.PIN_CODE, firstPin)
                    finishPinChange()
                }
            }
            6->{
                val event = owner as P_2
                // Pause is dispatched before stop, keeping the lifecycle order ON_PAUSE then
                // ON_STOP.
                event.dispatchPauseIfNeeded()
                event.dispatchStopIfNeeded()
            }
            7->{
                AFPurchaseConnectorA1v.a(owner as AFPurchaseConnectorA1v)
            }
            8->{
                (owner as LazyViewModel).apply {
                    // Joins the pending queue into one string while holding the queue's lock, with
                    // the separator after every item. Items a and b with separator "," give
                    // "a,b,", and an empty queue stores an empty string. commit blocks until the
                    // write finishes.
                    synchronized(pending as ArrayDeque<*>) {
                        val editor = (prefs as SharedPreferences).edit()
                        val prefKey = key as String
                        val builder = StringBuilder()
                        for (item in pending as ArrayDeque<String>) {
                            builder.append(item)
                            builder.append(separator as String)
                        }
                        editor.putString(prefKey, builder.toString()).commit()
                    }
                }
            }
            9->{
                // Logs the action of the intent tied to owner, then finishes the request through
                // BindRequests.
                val a2 = owner
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " +
                            BindRequests.intent(a2).action +
                            " finishing."
                )
                BindRequests.finish(a2)
            }
            10->{
                (owner as RunnableHolder).run {
                    // After the first run the reference is null, so later runs of this branch do
                    // nothing.
                    task?.run()
                    task=null //one time use
                }
            }
            11->{
                ReportFlusher.flush(owner as ReportFlusher)
            }
            12->{
                // pendingWrite is cleared first. Under the FetchState lock, only a marked
                // reference yields a snapshot, and its mark is then cleared, so a second run
                // without a new mark sends nothing.
                var configsToUpdate: Map<String?, String?>? = null
                (owner as FetchState).run {
                    (pendingWrite as AtomicReference<*>).set(null)
                    synchronized(this) {
                        val reference = valuesReference as AtomicMarkableReference<Any?>
                        if (reference.isMarked) {
                            val currentConfigValues = reference.reference as ConfigValues
                            // The copy is taken under the ConfigValues lock and wrapped as
                            // unmodifiable. Listeners therefore get a fixed map that later edits
                            // to values do not change.
                            synchronized(currentConfigValues) {
                                configsToUpdate = Collections.unmodifiableMap(HashMap(
                                    currentConfigValues.values))
                            }
                            reference.set(reference.reference, false)
                        }
                    }
                    // The update is sent after the FetchState lock is released, so listener work
                    // never runs while that lock is held.
                    if (configsToUpdate != null) {
                        (target as ConfigTarget).run {
                            (listeners as ConfigWriter).update(
                                key as String, configsToUpdate, mode)
                        }
                    }

                }
            }
            13->{
                (owner as SessionTracker).flushPending()
            }
            14->{
                val flushReason = owner as FlushReason
                // Flushing is skipped while ExceptionGuard has EventFlusher disabled, and any
                // Throwable from the flush is reported rather than thrown.
                if (!ExceptionGuard.isDisabled(EventFlusher::class.java)) {
                    try {
                        EventFlusher.flush(flushReason)
                    } catch (t: Throwable) {
                        ExceptionGuard.handle(EventFlusher::class.java, t)
                    }

                }
            }
            15->{
                loadEmojiFont()
            }
            16->{
                // Asks the server whether app indexing is enabled for the app id in owner, then
                // updates SessionIds from the answer.
                val settingsAppId = owner as String
                if (!ExceptionGuard.isDisabled(SessionIds::class.java)) {
                    try {
                        val eventBytes = Bundle()
                        val attributionIdentifiers = AttributionLookup.fetch(SdkContext.applicationContext())
                        // extinfo holds five strings in a fixed order: model, attribution id, "0",
                        // the extinfoFlag bit and language_country. A missing model or attribution
                        // id becomes an empty string, so positions never shift, for example
                        // ["X","","0","1","en_US"].
                        val extinfoParameter = JSONArray()

                        val model = Build.MODEL
                        extinfoParameter.put(model ?: "")
                        if (attributionIdentifiers?.attributionId() != null) {
                            extinfoParameter.put(attributionIdentifiers.attributionId())
                        } else {
                            extinfoParameter.put("")
                        }
                        extinfoParameter.put("0")
                        extinfoParameter.put(if (AppUtility.extinfoFlag()) "1" else "0")

                        // If reading the locale throws or gives null, Locale.getDefault() is used.
                        // Language en with country US gives en_US, and an empty country gives en_.
                        val locale = try {
                            SdkContext.applicationContext()
                                .resources
                                .configuration
                                .locale
                        } catch (e: Exception) {
                            null
                        } ?: Locale.getDefault()

                        extinfoParameter.put(
                            locale.language + "_" + locale.country
                        )
                        val extinfo = extinfoParameter.toString()
                        eventBytes.putString("device_session_id", SessionIds.getCurrentDeviceSessionID())
                        eventBytes.putString("extinfo", extinfo)
                        // The path is the app id followed by /app_indexing_session, so 123 gives
                        // 123/app_indexing_session. Locale.US keeps this formatting independent of
                        // the device locale.
                        val postRequest = SdkRequest(
                            null, String.format(Locale.US, "%s/app_indexing_session", settingsAppId),
                            eventBytes, HttpMethod.POST, null
                        )

                        val jsonRes = postRequest.execute().json
                        val isAppIndexingEnabled = SessionIds.appIndexingEnabled
                        // A null response or a missing flag counts as disabled. Disabled clears
                        // deviceSessionId, and enabled starts the indexer if one is set.
                        isAppIndexingEnabled.set(jsonRes != null && jsonRes.optBoolean("is_app_indexing_enabled", false))
                        if (!isAppIndexingEnabled.get()) {
                            SessionIds.deviceSessionId = null
                        } else {
                            SessionIds.indexer?.start()
                        }

                        // This is reached only when the request path completes. If anything above
                        // throws, the error goes to ExceptionGuard and checkingSession keeps its
                        // value.
                        SessionIds.checkingSession = false

                    } catch (t: Throwable) {
                        ExceptionGuard.handle(SessionIds::class.java, t)
                    }

                }


            }
            17->{
                val appIndexingTask = owner as AppIndexingTask
                // Follows the same guard pattern: skipped while disabled, with any Throwable from
                // the task reported instead of thrown.
                if (!ExceptionGuard.isDisabled(AppIndexingTask::class.java)) {
                    try {
                        appIndexingTask.run()
                    } catch (t: Throwable) {
                        ExceptionGuard.handle(AppIndexingTask::class.java, t)
                    }
                }
            }
            18->{
                (owner as LanguageFragment).applyLanguage()
            }
            19->{
                (owner as ArrayList<View>).run {
                    TransitionViews.setVisibility(this, 4)
                }
            }
            20->{
                (owner as androidx.fragment.app.Fragment).restoreViewState()
            }
            21->{
                IoUtils.close(owner as InputStream)
            }
            22->{
                (owner as com.airbnb.lottie.b_2).apply {
                    // Only when M is non-null does it receive e.currentValue(), and that happens
                    // between h0.acquire() and h0.release(). The release sits in finally, and an
                    // InterruptedException ends the branch without rethrowing.
                    val animationResource = h0
                    val compositionLayer = M
                    if (compositionLayer != null) {
                        try {
                            animationResource.acquire()
                            compositionLayer.applyValue(e.currentValue())
                        } catch (e: InterruptedException) {
                        } finally {
                            animationResource.release()
                        }
                    }
                }
            }
            23->{
                (owner as ResultTask).also {
                    // A null result does nothing. A non-null value goes to every success listener,
                    // and otherwise the exception goes to every failure listener.
                    val result = it.result
                    if (result != null) {
                        val value = result.value
                        if (value != null) {
                            synchronized(it) {
                                // Listeners are copied into a new list under the task lock, so a
                                // listener that adds or removes listeners during its callback does
                                // not disturb the loop.
                                for (listener in ArrayList(it.successListeners)) {
                                    (listener as ResultListener).onResult(value)
                                }
                            }
                        } else {
                            val error = result.exception
                            synchronized(it) {
                                val listeners = ArrayList(it.failureListeners)
                                if (listeners.isEmpty()) {
                                    // With no failure listener, the error is logged as a warning
                                    // instead of being dropped silently.
                                    Logger.warning("Lottie encountered an error but no failure listener was added:", error)
                                } else {
                                    for (listener in listeners) {
                                        (listener as ResultListener).onResult(error)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            24->{
                (owner as PriceItemBaseBinding).run {
                    setVisible(true)
                }
            }
            25->{
                (owner as CodeEntryBinding).run {
                    setEnabled(true)
                }
            }
            26->{
                (owner as FragmentBaseBinding).run {
                    setVisible(true)
                }
            }
            27->{
                (owner as ViewScanner).run {
                    // Skipped while ExceptionGuard has ViewScanner disabled. The inner catch
                    // swallows ordinary Exceptions, so only Throwables that are not Exceptions
                    // reach ExceptionGuard.handle.
                    if (!ExceptionGuard.isDisabled(ViewScanner::class.java)) {
                        try {
                    try {
                            // The root view is looked up from the activity in activityRef, and
                            // scanning needs both the root view and the activity to be non-null.
                            val rootView = AppUtility.rootView(activityRef.get() as Activity?)
                            val activity: Activity? = activityRef.get() as Activity?

                            if (rootView != null && activity != null) {
                                // Collect the child views of the root view
                                val views = ViewHierarchy.childViews(rootView)
                                for (view in views) {
                                    // Views rejected by ViewFilter are passed over before their
                                    // text is read.
                                    if (ViewFilter.shouldSkip(view)) {
                                        continue
                                    }
                                    // Text shown by the view
                                    val s = ViewHierarchy.textOf(view)
                                    // Only text of 1 to 300 characters gets a TextViewListener,
                                    // tagged with the activity's local class name. A 300-character
                                    // label is attached, while a 301-character or empty one is
                                    // skipped.
                                    if (s.length > 0 && s.length <= 300) {
                                        val activityName = activity.localClassName
                                        TextViewListener.attach(view, rootView, activityName)
                                    }
                                }
                            }

                        } catch (ignored: Exception) {
                        }
                    } catch(t: Throwable ) {
                    ExceptionGuard.handle(ViewScanner::class.java, t)
                    }
                    }

                }
            }
            else->{
                (owner as SubscriptionBaseBinding).run {
                    // Every type not matched above, including negatives and any value over 27,
                    // lands here and needs a SubscriptionBaseBinding owner.
                    setLoading(true)
                }
            }
        }
    }
}
