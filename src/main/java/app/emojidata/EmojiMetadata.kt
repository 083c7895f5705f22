package app.emojidata

import android.graphics.Typeface
import androidx.emoji2.text.MetadataRepo
import java.nio.ByteBuffer

/** The emoji metadata of a font: emoji2's `MetadataRepo`. */
typealias EmojiMetadata = MetadataRepo

/** Builds the metadata of the typeface from its mapped font file (emoji2 reads the file's metadata table). */
fun EmojiMetadata(typeface: Typeface, font: ByteBuffer): MetadataRepo = MetadataRepo.create(typeface, font)
