/*
 * Several unrelated groups of methods share the untyped fields below, and each group casts them to
 * its own types. The first constructor fills them for key persistence. The build and setStatus
 * methods treat them as installation entry fields. The realtime path runs from fetchConfig to
 * parseConfigStream and then to scheduleRetry or notifyListeners. The visitor overrides gather
 * annotation arguments through putArgument until visitEnd turns the gathered map into a
 * descriptor. A method only works when its fields hold the types it casts to; any other type
 * throws ClassCastException.
 */
package config.update

import annotations.AnnotationArgumentVisitor
import annotations.AnnotationLoader
import annotations.AnnotationVisitor
import annotations.impl.ArrayVisitor
import annotations.nested.AnnotationVisitorForMethod
import annotations.values.ClassLiteralPayload
import annotations.values.ClassLiteralValue
import annotations.values.ClassValueWrapper
import annotations.values.ConstantValue
import annotations.values.EnumValue
import app.callbacks.TaskRunnable
import config.callback.UpdateCallback
import config.fetch.ConfigStore
import config.fetch.RetryTask
import config.install.InstallationData
import descriptors.ClassDescriptor
import descriptors.SourceElement
import descriptors.impl.AnnotationDescriptorImpl
import keys.PersistedKeys
import metadata.KeyValueMap
import metadata.MetadataStore
import names.ClassId
import names.Name
import names.jvm.JvmAnnotationNames
import rollouts.RolloutsStateStore
import util.StringConcat

import android.util.Log

import com.google.firebase.crashlytics.internal.concurrency.a_2
import com.google.firebase.installations.local.PersistedInstallation
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.Collections
import java.util.Random
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONException
import org.json.JSONObject

/**
 * Shared holder whose fields are read as different types by each group of methods:
 * installation entry building, Crashlytics files and metadata, realtime config streaming
 * and annotation argument collection.
 */
class ConfigUpdateListener : AnnotationVisitor {
    /**
     * Read as a String entry field by build, as a File root by getFileInDirectory and as a
     * ClassDescriptor by visitEnd; the first constructor puts a PersistedKeys here.
     */
    @JvmField
    var createdFid: Any? = null
    /**
     * Read as expiresInSecs by build, as the annotation ClassId by visitEnd, as the single
     * UpdateCallback by parseConfigStream and as PersistedKeys by markPending.
     */
    @JvmField
    var updateCallback: Any? = null
    /**
     * Read as tokenCreationEpochInSecs by build, as the descriptor result list by visitEnd and as
     * the retry scheduler by scheduleRetry.
     */
    @JvmField
    var executor: Any? = null
    /**
     * Read as a String by build, as the SourceElement by visitEnd and as the Random behind retry
     * delays.
     */
    @JvmField
    var saved: Any? = null
    /**
     * Read as the session id or a String entry field, as the AnnotationLoader for nested visitors
     * and as the Set of UpdateCallback listeners.
     */
    @JvmField
    var listeners: Any? = null
    /**
     * Read as the MetadataStore, the registration status, the argument HashMap, the Crashlytics
     * root File or the open HttpURLConnection, depending on the method.
     */
    @JvmField
    var arguments: Any? = null
    /**
     * Read as the a_2 worker handle, as a String entry field, as the AnnotationLoader in visitEnd
     * and as the ConfigStore holding last_template_version.
     */
    @JvmField
    var values: Any? = null

    /**
     * Both PersistedKeys receive this instance, and markPending later reaches the worker handle in
     * values back through PersistedKeys.owner. The saved reference starts empty and unmarked.
     */
    constructor(sessionId: String, fileStore: ConfigUpdateListener, workers: a_2) {
        createdFid = PersistedKeys(this, false)
        updateCallback = PersistedKeys(this, true)
        executor = RolloutsStateStore(16, 0.toByte())
        saved = AtomicMarkableReference<Any?>(null, false)
        listeners = sessionId
        arguments = MetadataStore(fileStore)
        values = workers
    }

    fun scheduleRetry(retryAttempt: Int, expectedLastTemplateVersion: Long) {
        // A retry count of zero means the attempts are used up, so every listener gets a server
        // exception and nothing is scheduled.
        if (retryAttempt == 0) {
            notifyListeners(
                FirebaseRemoteConfigServerException("Unable to fetch the latest version of the template.")
            )
            return
        }
        // nextInt(4) gives a delay of 0 to 3 whole seconds; for example, a draw of 2 runs the task
        // 2 seconds later.
        val delay = (saved as Random).nextInt(4)
        val task = RetryTask(this, retryAttempt, expectedLastTemplateVersion, 0)
        val unit = TimeUnit.SECONDS
        (executor as ScheduledExecutorService).schedule(task, delay.toLong(), unit)
    }

    /**
     * Collects the names of all missing required fields into one string, so a single exception
     * lists them together. For example, a status with both times null gives "Missing required
     * properties: expiresInSecs tokenCreationEpochInSecs".
     */
    fun build(): InstallationData {
        var missing: String
        if ((arguments as PersistedInstallation.RegistrationStatus?) == null) {
            missing = " registrationStatus"
        } else {
            missing = ""
        }
        if ((updateCallback as Long?) == null) {
            missing = missing + " expiresInSecs"
        }
        if ((executor as Long?) == null) {
            missing = StringConcat.concat(missing, " tokenCreationEpochInSecs")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // Only the status and the two times are checked; the four String fields may pass through
        // as null.
        return InstallationData(
            listeners as String?,
            arguments as PersistedInstallation.RegistrationStatus?,
            values as String?,
            createdFid as String?,
            updateCallback as Long?,
            executor as Long?,
            saved as String?
        )
    }

    /**
     * A missing entry is left alone silently; the debug message (level 3 is Log.DEBUG) appears
     * only when deleteRecursively reports success.
     */
    fun deletePreviousFileSystem(name: String) {
        val file = File(arguments as File, name)
        if (file.exists() && deleteRecursively(file)) {
            val message = "Deleted previous Crashlytics file system: " + file.path
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
        }
    }

    /**
     * A true result from loader.p drops the annotation. For the container annotation, the class
     * inside its value class literal is checked first, then the annotation's own class id. Only
     * annotations that pass both checks are appended as descriptors to the list in executor.
     */
    override fun visitEnd() {
        @Suppress("UNCHECKED_CAST")
        val arguments = this.arguments as HashMap<Name?, ConstantValue>
        val loader = values as AnnotationLoader
        val annotationClassId = updateCallback as ClassId
        var skip = false
        // Any other annotation, or a value argument that is not a wrapped class literal, leaves
        // skip false.
        if (annotationClassId == JvmAnnotationNames.CONTAINER_ANNOTATION_ID) {
            val value = arguments[Name.identifier("value")]
            val classLiteral: ConstantValue? = if (value is ClassLiteralValue) value else null
            if (classLiteral != null) {
                val payload = classLiteral.value
                val wrapper = if (payload is ClassValueWrapper) payload else null
                if (wrapper != null) {
                    skip = loader.p(wrapper.value.classId)
                }
            }
        }
        if (skip) {
            return
        }
        if (loader.p(annotationClassId)) {
            return
        }
        // The descriptor's type comes from the ClassDescriptor in createdFid and its source from
        // saved.
        val descriptor = AnnotationDescriptorImpl(
            (createdFid as ClassDescriptor).getDefaultType(),
            arguments,
            saved as SourceElement
        )
        @Suppress("UNCHECKED_CAST")
        (executor as MutableList<Any?>).add(descriptor)
    }

    /**
     * mkdirs creates any missing parents and its result is ignored; the returned File itself is
     * not created.
     */
    fun getFileInDirectory(directoryName: String, fileName: String): File {
        val root = createdFid as File
        val directory = File(root, directoryName)
        directory.mkdirs()
        return File(directory, fileName)
    }

    /** Accumulates stream lines until a complete JSON update message can be parsed. */
    @Throws(IOException::class)
    fun parseConfigStream(inputStream: InputStream) {
        val streamReader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
        // Lines are appended until one contains '}'. The text from the first '{' to the last '}'
        // is then tried as one JSON object.
        var message = ""
        while (true) {
            val line = streamReader.readLine() ?: break
            message = StringConcat.concat(message, line)
            if (line.contains("}")) {
                // For x{"a":1}y the start is 1 and the last '}' is at 7, so endIndex becomes 8 and
                // substring keeps the closing brace. With no '{' before the '}', nothing is
                // extracted.
                val startIndex = message.indexOf('{')
                var endIndex = message.lastIndexOf('}')
                var extracted = ""
                if (startIndex >= 0 && endIndex >= 0 && startIndex < endIndex) {
                    endIndex++
                    extracted = message.substring(startIndex, endIndex)
                }
                // An empty extraction discards the buffered text and waits for further lines.
                message = extracted
                if (message.isEmpty()) {
                    continue
                }
                try {
                    val jsonObject = JSONObject(message)
                    // A true featureDisabled flag is reported only to the callback in
                    // updateCallback, not to the listener set, and reading stops.
                    if (jsonObject.has("featureDisabled") && jsonObject.getBoolean("featureDisabled")) {
                        (updateCallback as UpdateCallback).onUpdateError(
                            FirebaseRemoteConfigServerException(
                                "The server is temporarily unavailable. Try again in a few minutes."
                            )
                        )
                        break
                    }
                    // This is the same lock notifyListeners holds. Once no listeners remain, the
                    // stream is abandoned.
                    val empty = synchronized(this) {
                        (listeners as Set<*>).isEmpty()
                    }
                    if (empty) {
                        break
                    }
                    // A missing stored version counts as 0. For example, a stored 5 and a received
                    // 7 schedule a fetch expecting 7 with 3 attempts, while 5 or lower is ignored.
                    if (jsonObject.has("latestTemplateVersionNumber")) {
                        val lastTemplateVersion =
                            (values as ConfigStore).metadata.preferences.getLong("last_template_version", 0L)
                        val latestTemplateVersion = jsonObject.getLong("latestTemplateVersionNumber")
                        if (latestTemplateVersion > lastTemplateVersion) {
                            scheduleRetry(3, latestTemplateVersion)
                        }
                    }
                } catch (exception: JSONException) {
                    // A malformed object is reported to every listener and is not retried, and
                    // reading then continues.
                    notifyListeners(
                        FirebaseRemoteConfigClientException(
                            "Unable to parse config update message.",
                            exception.cause
                        )
                    )
                    Log.e("FirebaseRemoteConfig", "Unable to parse latest config update message.", exception)
                }
                message = ""
            }
        }
        // Reached at end of stream or after a break. An IOException thrown while reading
        // propagates to fetchConfig instead.
        streamReader.close()
        inputStream.close()
    }

    override fun visitAnnotation(classId: ClassId, name: Name?): AnnotationVisitor {
        val result = ArrayList<Any?>()
        val source = SourceElement.NO_SOURCE
        // Load annotation itself
        val visitor = (listeners as AnnotationLoader).loadAnnotation(classId, source, result)
        // The !! throws NullPointerException when the loader returns no visitor.
        return AnnotationVisitorForMethod(visitor!!, this, name, result)
    }

    /** Reads the realtime update stream from the open connection, then disconnects. */
    fun fetchConfig() {
        // Does nothing when arguments holds no connection.
        val urlConnection = arguments as HttpURLConnection? ?: return
        try {
            val inputStream = urlConnection.inputStream
            parseConfigStream(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            // An IOException only produces a debug log; the finally block still disconnects.
            Log.d("FirebaseRemoteConfig", "Stream was cancelled due to an exception. Retrying the connection...", e)
        } finally {
            urlConnection.disconnect()
        }
    }

    /**
     * Holding this instance's lock keeps the iteration in step with the emptiness check in
     * parseConfigStream.
     */
    @Synchronized
    fun notifyListeners(error: FirebaseRemoteConfigException) {
        @Suppress("UNCHECKED_CAST")
        for (listener in listeners as Set<UpdateCallback>) {
            listener.onUpdateError(error)
        }
    }

    override fun visitArrayValue(name: Name?): AnnotationArgumentVisitor {
        return ArrayVisitor(listeners as AnnotationLoader, name, this)
    }

    override fun visitConstant(name: Name?, value: Any?) {
        // createConstant on the loader converts the raw value before putArgument stores it.
        putArgument(name, AnnotationLoader.createConstant(listeners as AnnotationLoader, name, value))
    }

    /**
     * Adds a key and, when the set changed, marks the map dirty and queues at most one write task.
     */
    fun markPending(key: String) {
        val persistedKeys = updateCallback as PersistedKeys
        synchronized(persistedKeys) {
            // tryAdd returning false means nothing changed, so no write is queued.
            if (!((persistedKeys.keyMap as AtomicMarkableReference<*>).reference as KeyValueMap).tryAdd(key)) {
                return
            }
            @Suppress("UNCHECKED_CAST")
            val reference = persistedKeys.keyMap as AtomicMarkableReference<KeyValueMap>
            // Setting the same map again with mark true flags it as unsaved while the
            // PersistedKeys lock is held.
            reference.set(reference.reference as KeyValueMap, true)
        }
        val task = TaskRunnable(12, persistedKeys)
        @Suppress("UNCHECKED_CAST")
        val pendingWrite = persistedKeys.pendingWrite as AtomicReference<Any?>
        // compareAndSet from null lets only one pending write exist. If another task is already
        // pending, get() is non-null and the loop ends without queuing; if the slot was cleared in
        // between, the loop tries again.
        do {
            if (pendingWrite.compareAndSet(null, task)) {
                ((persistedKeys.owner as ConfigUpdateListener).values as a_2).b.a(task)
                break
            }
        } while (pendingWrite.get() == null)
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralPayload) {
        putArgument(name, ClassLiteralValue(value))
    }

    /**
     * Rejects null, so a status set here always satisfies build's registrationStatus check.
     */
    fun setStatus(status: PersistedInstallation.RegistrationStatus?) {
        if (status == null) {
            throw NullPointerException("Null registrationStatus")
        }
        arguments = status
    }

    /**
     * HashMap.put replaces earlier values, so a repeated argument name keeps the last value. A
     * null name is a valid key.
     */
    fun putArgument(name: Name?, value: ConstantValue) {
        @Suppress("UNCHECKED_CAST")
        (arguments as HashMap<Name?, ConstantValue>).put(name, value)
    }

    override fun visitEnumValue(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
        putArgument(name, EnumValue(enumClassId, enumEntryName))
    }

    /**
     * Every field stays null until it is assigned.
     */
    constructor()

    companion object {

        // The class-wide lock serialises callers. A plain file in the way is deleted and replaced
        // by a directory, and a failed mkdirs is logged as an error rather than thrown.
        @JvmStatic
        fun ensureDirectory(directory: File) {
            synchronized(ConfigUpdateListener::class.java) {
                if (directory.exists()) {
                    if (directory.isDirectory) {
                        return
                    }
                    val message = "Unexpected non-directory file: " + directory +
                        "; deleting file and creating new directory."
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                    directory.delete()
                    // fall through to create
                }
                if (!directory.mkdirs()) {
                    Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: " + directory, null)
                }
            }
        }

        //Delete Files
        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            // Children are deleted depth-first and their results ignored, so the returned value
            // reflects only file itself. A child that fails to delete leaves the directory
            // non-empty, and the result is then false.
            val children = file.listFiles()
            if (children != null) {
                for (child in children) {
                    deleteRecursively(child)
                }
            }
            return file.delete()
        }

        @JvmStatic
        fun asListOrEmpty(items: Array<Any?>?): List<Any?> {
            // asList wraps the array without copying it, so later writes to the array show through
            // the list.
            return if (items == null) Collections.emptyList() else items.asList()
        }
    }
}
