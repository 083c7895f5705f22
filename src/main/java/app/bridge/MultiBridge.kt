/*
 * Implements many unrelated callback, factory and adapter interfaces in one class, and the
 * constructor's type code picks the behaviour of the collection factory and of both media
 * data-source methods. Other members act the same for every type. Barcode encoding hands off to a
 * writer for each format, bitmap requests allocate new bitmaps and returned ones are recycled, and
 * module selection compares local and remote versions. Profile-install results are logged, and
 * component lists are rebuilt with tracing factories, while several callbacks are left empty. The
 * companion splits a JSON permissions payload into three status lists, and the class holds no
 * state besides type.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
import app.ui.callback2.BillingCenter
import aztec.AztecWriter
import bitmap.BitmapRecycler
import bits.BitGrid
import cache.CacheKeyUpdater
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import com.simple.ezinapp.callback.RestoreCallback.Error as RestoreError
import common.ValueHolder
import components.ComponentSpec
import components.InstanceFactory
import datamatrix.DataMatrixWriter
import di.DependencyContainer
import dynamite.ModuleVersions
import dynamite.VersionPolicy
import dynamite.VersionSource
import factory.InstanceConstructor
import install.InstallCallback
import keys.DigestContainer
import linear.CodabarWriter
import linear.LinearCodeWriter
import linear.UpcEanWriter
import otp.OtpListAdapter
import password.PasswordDataAdapter
import pdf417.Pdf417Writer
import pool.PoolFactory
import qr.QrCodeWriter
import restore.RestoreCallback
import selection.ModuleSelection
import storage.LockingStorage
import storage.StorageProvider
import swipe.SwipeItemState
import swipe.SwipeItemTouchHelper
import timer.TimerChangePayload
import tracing.TracedFactory
import upc.UpcAWriter
import video.MediaSourceInitializer
import writer.BarcodeWriter
import java.io.IOException
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.EnumMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import org.json.JSONException
import org.json.JSONObject

@Suppress("UNCHECKED_CAST", "RedundantSuppression")
open class MultiBridge(val type: Int) :
    InstallCallback,
    RestoreCallback,
    BillingCenter,
    PasswordDataAdapter,
    CacheKeyUpdater,
    BitmapRecycler,
    VersionSource,
    VersionPolicy,
    TimerChangePayload,
    PoolFactory,
    MediaSourceInitializer,
    InstanceFactory,
    BarcodeWriter,
    OtpListAdapter,
    SwipeItemTouchHelper,
    InstanceConstructor {

    /**
     * Fixes type at 11, so newCollection yields a LinkedHashMap and the media methods take the
     * ParcelFileDescriptor path. The cast throws ClassCastException unless storageManager is a
     * LockingStorage.
     */
    constructor(
        storageManager: StorageProvider,
        samWithReceiverResolvers: Iterable<*>,
    ) : this(11) {
        storageManager as LockingStorage
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Type 16 gives an insertion-ordered set, and type 17 gives a key-sorted concurrent map whose
     * keys must be mutually comparable. Every other code gives an insertion-ordered map, and each
     * call returns a fresh empty instance.
     */
    override fun newCollection(): Any {
        return when (type) {
            16 -> LinkedHashSet<Any?>()

            17 -> ConcurrentSkipListMap<Any, Any>()

            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    override fun createState(): Any {
        return SwipeItemState()
    }

    override fun create(container: DependencyContainer): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun onSuccess() {
    }

    override fun onInstallStarted() {
    }

    override fun onError(error: RestoreError) {
    }

    override fun onValueChanged(i: Int) {
    }

    override fun onResultReceived(i: Int, obj: Serializable?) {
        // Code 9, code 0 and any unlisted value get an empty message, but they are still logged at
        // debug level.
        val logMessage: String = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6 to 8 log at error level with obj attached as the throwable, so obj must
        // then be a Throwable or null or the cast throws. For example, i = 7 logs
        // RESULT_IO_EXCEPTION together with its cause.
        if (i == 6 ||
            i == 7 ||
            i == 8
        ) {
            Log.e("ProfileInstaller", logMessage, obj as Throwable?)
        } else {
            Log.d("ProfileInstaller", logMessage)
        }
    }

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: EnumMap<*, *>?,
    ): BitGrid {
        // A new writer is built on each call. A format with no branch throws
        // IllegalArgumentException before anything is encoded, and the chosen writer receives the
        // caller's arguments unchanged.
        val writer: BarcodeWriter = when (format) {
            BarcodeFormat.EAN_8 -> UpcEanWriter(1)
            BarcodeFormat.UPC_E -> UpcEanWriter(2)
            BarcodeFormat.EAN_13 -> UpcEanWriter(0)
            BarcodeFormat.UPC_A -> UpcAWriter(12)
            BarcodeFormat.QR_CODE -> QrCodeWriter()
            BarcodeFormat.CODE_39 -> LinearCodeWriter(1)
            BarcodeFormat.CODE_93 -> LinearCodeWriter(2)
            BarcodeFormat.CODE_128 -> Code128Writer()
            BarcodeFormat.ITF -> LinearCodeWriter(0)
            BarcodeFormat.PDF_417 -> Pdf417Writer()
            BarcodeFormat.CODABAR -> CodabarWriter()
            BarcodeFormat.DATA_MATRIX -> DataMatrixWriter(16)
            BarcodeFormat.AZTEC -> AztecWriter(26)
            else -> throw IllegalArgumentException("No encoder available for format $format")
        }
        return writer.encode(contents, format, width, height, hints)
    }

    override fun update(bArr: ByteArray, obj: Any?, messageDigest: MessageDigest) {
    }

    /**
     * No bitmaps are pooled: each request allocates a new bitmap of the given size and config, so
     * get and getDirty behave the same.
     */
    override fun get(i: Int, i2: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(i, i2, config)

    }

    override fun getDirty(i: Int, i2: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(i, i2, config)


    }

    /**
     * Recycles the bitmap rather than storing it, so the caller must not touch it after handing it
     * back.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Type 19 reads only the offset-and-length slice of an AssetFileDescriptor, while every other
     * type reads the whole file behind a ParcelFileDescriptor. Passing the other kind of
     * descriptor throws ClassCastException, and setDataSource failures surface as IOException.
     */
    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, any: Any?) {
        when (type) {
            19 -> {
                val fd = any as AssetFileDescriptor
                extractor.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            }

            else -> {
                extractor.setDataSource((any as ParcelFileDescriptor).fileDescriptor)
            }
        }
    }

    /**
     * Uses the same type-19 split as initializeExtractor, but for metadata retrieval instead of
     * track extraction.
     */
    override fun initializeRetriever(mediaMetadataRetriever: MediaMetadataRetriever, any: Any?) {
        when (type) {
            19 -> {
                val fd = any as AssetFileDescriptor
                mediaMetadataRetriever.setDataSource(
                    fd.fileDescriptor,
                    fd.startOffset,
                    fd.length
                )
            }

            else -> {
                mediaMetadataRetriever.setDataSource((any as ParcelFileDescriptor).fileDescriptor)
            }
        }
    }

    override fun getLocalVersion(context: Context, str: String): Int {
        return ModuleVersions.getLocalVersion(context, str)
    }

    override fun getRemoteVersion(context: Context, str: String, z: Boolean): Int {
        return ModuleVersions.getRemoteVersion(context, str, z)
    }

    override fun start(activity: Activity) {
    }

    override fun selectModule(context: Context, str: String, versions: VersionSource): ModuleSelection {
        val result = ModuleSelection()
        result.localVersion = versions.getLocalVersion(context, str)
        // The remote lookup gets true only when no local version exists, that is, when the local
        // version is 0.
        result.remoteVersion = if (result.localVersion != 0) {
            versions.getRemoteVersion(context, str, false)
        } else {
            versions.getRemoteVersion(context, str, true)
        }
        // 0 when neither version is present, otherwise -1 unless the remote version is higher
        result.selection = if (result.localVersion == 0 && result.remoteVersion == 0) {
            0
        } else {
            // For example, local 3 and remote 5 give 1, and local 5 and remote 3 give -1. Equal
            // nonzero versions also give -1.
            if (result.localVersion >= result.remoteVersion) -1 else 1
        }
        return result
    }

    /**
     * Each call wraps a new SHA-256 digest. Java platforms must provide SHA-256, and if it were
     * ever missing the checked exception is rethrown unchecked.
     */
    override fun createPooled(): Any {
        try {
            return DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Keeps the order and count of the components. A named component is rebuilt with every field
     * copied except its factory, which becomes a TracedFactory wrapping the original component,
     * while an unnamed one is added unchanged. The cast of registrar.components is unchecked, so
     * an element that is not a ComponentSpec fails only when the loop reaches it.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<ComponentSpec> {
        val list = ArrayList<ComponentSpec>()
        for (entry in registrar.components as List<ComponentSpec>) {
            var component = entry
            val name = component.name
            if (name != null) {
                val factory = TracedFactory(name, 9, component)
                component = ComponentSpec(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    factory,
                    component.publishedEvents,
                )
            }
            list.add(component)
        }
        return list
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePermissions(json: JSONObject): ValueHolder {
            // getJSONObject and getJSONArray throw JSONException when permissions or its data
            // array is absent.
            val data = json.getJSONObject("permissions").getJSONArray("data")
            val grantedSet = ArrayList<String>()
            val declinedSet = ArrayList<String>()
            val expiredSet = ArrayList<String>()

            for (i in 0 until data.length()) {
                val permissionJson = data.optJSONObject(i)
                val permission = permissionJson.optString("permission")

                // optString turns an absent permission key into an empty string, so such entries
                // are dropped, and so are entries named installed.
                if (permission.isEmpty() || permission == "installed") {
                    continue // skip invalid or unsupported
                }

                // Statuses other than the three listed are ignored, and duplicates are kept
                // because the lists are plain ArrayLists. For example, an entry with permission a
                // and status declined adds a to the declined list.
                when (permissionJson.optString("status")) {
                    "granted" -> grantedSet.add(permission)
                    "declined" -> declinedSet.add(permission)
                    "expired" -> expiredSet.add(permission)
                }
            }

            // first, second and third hold the granted, declined and expired lists, in that order.
            return ValueHolder(3, false).apply {
                first = grantedSet
                second = declinedSet
                third = expiredSet
            }
        }
    }

}
