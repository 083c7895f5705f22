package installations

import com.google.firebase.FirebaseApp
import com.google.firebase.installations.Utils
import com.google.firebase.installations.internal.FidListener
import com.google.firebase.installations.local.PersistedInstallation
import com.google.firebase.installations.local.PersistedInstallationEntry

/**
 * The installation service whose network step (register or refresh the stored entry) the copied
 * InstallationTask runs: Firebase Installations' state and steps, which FirebaseInstallations keeps
 * private, as the members that step calls. The SDK runs its own step; nothing in the app makes one.
 */
abstract class InstallationsService {
    /** The Firebase app the installations belong to. */
    abstract val app: FirebaseApp

    /** The persisted installation entry store. */
    abstract val store: PersistedInstallation

    /** Tells whether an entry's auth token has expired. */
    abstract val expiryChecker: Utils

    /** The listeners told when the installation id changes. */
    abstract val listeners: Set<FidListener>

    /** The installation id cached after a registration. */
    abstract var cachedId: String?

    /** Registers the entry's installation id with the server. */
    abstract fun register(entry: PersistedInstallationEntry): PersistedInstallationEntry

    /** Fetches a new auth token for the entry. */
    abstract fun refresh(entry: PersistedInstallationEntry): PersistedInstallationEntry

    /** Fails the waiting getId/getToken calls with the exception. */
    abstract fun notifyError(exception: Exception)

    /** Completes the waiting getId/getToken calls the entry satisfies. */
    abstract fun notifyState(entry: PersistedInstallationEntry)

    companion object {
        /** Guards reading and writing the stored entry within the process. */
        @JvmField
        val lock = Any()
    }
}

/** Throws if the Firebase app was deleted (reading its name checks that). */
fun FirebaseApp.checkActive() {
    name
}

/** The application context of the Firebase app. */
val FirebaseApp.context get() = applicationContext

/** Reads the stored entry. */
fun PersistedInstallation.readEntry(): PersistedInstallationEntry = readPersistedInstallationEntryValue()

/** Stores the entry. */
fun PersistedInstallation.writeEntry(entry: PersistedInstallationEntry) = insertOrUpdatePersistedInstallationEntry(entry)

/** Whether the entry's auth token has expired. */
fun Utils.isExpired(entry: PersistedInstallationEntry) = isAuthTokenExpired(entry)

/** The entry's registration state. */
val PersistedInstallationEntry.status get() = registrationStatus

/** The entry's installation id. */
val PersistedInstallationEntry.id: String? get() = firebaseInstallationId
