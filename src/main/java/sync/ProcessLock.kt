package sync

import android.content.Context
import android.util.Log
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock

/**
 * A lock held across processes on a file in the app's files folder, as Firebase Installations
 * takes around its stored entry ("generatefid.lock"; the SDK's own CrossProcessLock is
 * package-private).
 */
class ProcessLock private constructor(private val channel: FileChannel, private val fileLock: FileLock) {

    /** Releases the lock and closes its file. */
    fun release() {
        try {
            fileLock.release()
            channel.close()
        } catch (e: Exception) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    companion object {
        /** Takes the lock, waiting for it; null when the lock file can't be had. */
        @JvmStatic
        fun acquire(context: Context): ProcessLock? {
            var channel: FileChannel? = null
            return try {
                channel = RandomAccessFile(File(context.filesDir, "generatefid.lock"), "rw").channel
                ProcessLock(channel, channel.lock())
            } catch (e: Exception) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                try {
                    channel?.close()
                } catch (ignored: Exception) {
                }
                null
            }
        }
    }
}
