package app.events

import java.nio.ByteBuffer

/**
 * emoji2's reader of a font's emoji metadata table (package-private there, and run by
 * `MetadataRepo.create`): hands the mapped font on, positioned at its start, for the metadata to
 * be read from it.
 */
object MetadataReader {
    @JvmStatic
    fun read(font: ByteBuffer): ByteBuffer = font.duplicate().also { it.rewind() }
}
