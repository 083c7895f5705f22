/*
 * Runs one of five actions, chosen by type, on the target. Types 0 to 3 push the flag into a
 * toggle callback, the main activity's view model, a session listener or a session timer. Any
 * other type, and type 4 is the one the secondary constructor uses, refreshes the persisted
 * installation entry. It reads the entry under the shared lock and a cross-process lock, then
 * registers or refreshes it. It writes the result back under the same locks, tells FID listeners
 * when the id changed, caches a registered id, and finally reports either an error or the new
 * state.
 */
package app.installation

import android.os.Handler
import android.text.TextUtils
import com.google.firebase.installations.internal.FidListener
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import delegate.DelegateHolder
import installations.InstallationsService
import installations.checkActive
import installations.context
import installations.id
import installations.isExpired
import installations.readEntry
import installations.status
import installations.writeEntry
import session.SessionTimer
import session.SessionToggle
import sync.ProcessLock
import viewmodel.MainActivityViewModel as MainViewModel
import java.io.IOException

// Runs the action selected by type on the target with the given flag
class InstallationTask(@JvmField val target: Any, @JvmField val flag: Boolean, @JvmField val type: Int) : Runnable {

    /**
     * Type 4 reaches the installation branch, and flag false means an already registered entry is
     * refreshed only when the expiry checker reports it expired.
     */
    constructor(installations: InstallationsService) : this(target = installations, flag = false, type = 4)

    override fun run() {
        when (type) {
            0 -> {
                (target as ToggleDispatcher).callback.onToggle(flag)
                return
            }

            1 -> {
                val activity = target as MainActivity
                (activity.viewModelLazy.value as MainViewModel).toggleState.setValue(flag)
                return
            }

            2 -> {
                (target as SessionToggle).listener.onToggle(flag)
                return
            }

            // Stores the flag. If the timer is running, it drops every pending callback on the
            // timer's handler and reposts the timeout 300000 ms (five minutes) ahead, but only
            // when the timer is now enabled. A timer that is not running is only updated.
            3 -> {
                val timer = (target as DelegateHolder).delegate as SessionTimer
                timer.enabled = flag
                if (timer.running) {
                    (timer.handler as Handler).removeCallbacksAndMessages(null)
                    if (timer.enabled) {
                        (timer.handler as Handler).postDelayed(timer.timeoutTask as Runnable, 300000L)
                    }
                }
                return
            }

            else -> {
                val obj = target as InstallationsService
                val z = flag
                // Read the persisted entry while holding the cross-process lock
                val b0 = synchronized(InstallationsService.lock) {
                    val dVar = obj.app
                    // Checked inside the lock, so the read fails early on an inactive app instead
                    // of touching the store.
                    dVar.checkActive()
                    val aVar = ProcessLock.acquire(dVar.context)
                    try {
                        obj.store.readEntry()
                    } finally {
                        // The safe call shows acquire can return null; the read then runs under
                        // the in-process lock alone, and release is skipped.
                        aVar?.release()
                    }
                }
                val registrationStatus = b0.status
                val registrationStatus2 = RegistrationStatus.REGISTER_ERROR
                val rc = try {
                    // An entry with an error or no registration is registered again whatever the
                    // flag says. Otherwise a refresh runs only if the flag forces it or the entry
                    // has expired, and a fresh entry ends run with nothing written or notified.
                    if (registrationStatus == registrationStatus2 || registrationStatus == RegistrationStatus.UNREGISTERED) {
                        obj.register(b0)
                    } else {
                        if (z || obj.expiryChecker.isExpired(b0)) {
                            obj.refresh(b0)
                        } else {
                            return
                        }
                    }
                } catch (e: FirebaseInstallationsException) {
                    // A failed register or refresh goes to notifyError and returns before the
                    // write-back, so the stored entry stays as it was read.
                    obj.notifyError(e)
                    return
                }
                // The result is written under the same lock pair as the read, so the write cannot
                // interleave with another locked read or write in this or another process.
                synchronized(InstallationsService.lock) {
                    val dVar2 = obj.app
                    dVar2.checkActive()
                    val aVar2 = ProcessLock.acquire(dVar2.context)
                    try {
                        obj.store.writeEntry(rc)
                    } finally {
                        aVar2?.release()
                    }
                }
                synchronized(obj) {
                    // Listeners are told only when the id actually differs; TextUtils.equals
                    // treats two nulls as equal. checkNotNull throws if a listener entry or the
                    // new id is null.
                    if (obj.listeners.size != 0 && !TextUtils.equals(
                            b0.id,
                            rc.id
                        )
                    ) {
                        val it: Iterator<*> = obj.listeners.iterator()
                        while (it.hasNext()) {
                            checkNotNull(it.next() as FidListener?).onFidChanged(checkNotNull(rc.id))
                        }
                    }
                }
                // Only a fully REGISTERED result updates the cached id, and this happens under the
                // service's monitor, like the listener loop.
                if (rc.status == RegistrationStatus.REGISTERED) {
                    val str = rc.id
                    synchronized(obj) {
                        obj.cachedId = str
                    }
                }
                val registrationStatus3 = rc.status
                // A REGISTER_ERROR result becomes a bad-config error. NOT_GENERATED or
                // ATTEMPT_MIGRATION means the id must be recreated, and is reported as an
                // IOException. Every other status goes to notifyState.
                if (registrationStatus3 == registrationStatus2) {
                    obj.notifyError(FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG))
                } else if (registrationStatus3 == RegistrationStatus.NOT_GENERATED || registrationStatus3 == RegistrationStatus.ATTEMPT_MIGRATION) {
                    obj.notifyError(
                        IOException(
                            "Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."
                        )
                    )
                } else {
                    obj.notifyState(rc)
                }
                return
            }
        }
    }
}
