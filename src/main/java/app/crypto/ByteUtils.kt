/*
 * Big-endian writers into a ByteArray, plus a shared empty ByteBuffer.
 */
package app.crypto

import java.nio.ByteBuffer

val EMPTY_BUFFER = ByteBuffer.allocate(0)

fun ByteArray.writeLong(offset: Int, value: Long){
    for (i in 0 until 8) {
        this[i + offset] = (value ushr 8 * (7 - i)).toByte()
    }
}

fun ByteArray.writeShort(value: Short){
    for (i in 0 until 2) {
        // Always indices 11 and 12, high byte first.
        this[i + 11] = (value.toInt() ushr 8 * (1 - i)).toByte()
    }
}
