/*
 * Keeps one untyped list that several lookups read, each casting elements to its own entry type.
 * An instance must therefore hold only the element type its callers expect, or the cast throws
 * ClassCastException. add appends encoded key=value strings; the other methods scan for trim path
 * content, encoders or transcode targets.
 */
package form

import android.graphics.Path
import animation.TrimPathContent
import encoders.Encoder
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale
import params.ParameterSink
import registry.EncoderEntry
import utils.PathUtils

class UrlEncodedBuilder(val items: ArrayList<Any?>) : ParameterSink {
  // Every variant starts with an empty list.
  constructor(variant: Int) : this(ArrayList())

  @Throws(UnsupportedEncodingException::class)
  override fun add(key: String, value: String) {
    // Only the value is URL-encoded as UTF-8, not the key; add("q", "a b") stores "q=a+b".
    val formattedEntry = String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))
    items.add(formattedEntry)
  }

  fun applyTrimPaths(path: Path) {
    val items = this.items
    for (index in items.size - 1 downTo 0) {
      val content = items[index] as TrimPathContent?
      if (content != null && !content.isHidden) {
        // A start of 50 becomes 0.5 and an offset of 90 becomes 0.25 before the path is trimmed;
        // null or hidden entries are skipped.
        PathUtils.applyTrimPath(
          path,
          content.start.getValue() / 100.0f,
          content.end.getValue() / 100.0f,
          content.offset.getValue() / 360.0f
        )
      }
    }
  }

  @Synchronized
  fun getEncoder(dataClass: Class<*>): Encoder? {
    val size = items.size
    for (index in 0 until size) {
      val entry = items[index] as EncoderEntry
      // The first match in list order wins, so earlier entries shadow later ones; null means no
      // entry accepts the class.
      if (entry.dataClass.isAssignableFrom(dataClass)) {
        return entry.encoder
      }
    }
    return null
  }

  @Synchronized
  fun getTranscodeClasses(resourceClass: Class<*>, transcodeClass: Class<*>): ArrayList<Class<*>> {
    val list = ArrayList<Class<*>>()
    if (transcodeClass.isAssignableFrom(resourceClass)) {
      list.add(transcodeClass)
      return list
    }
    for (item in items) {
      val entry = item as TranscodeEntry
      if (entry.fromClass.isAssignableFrom(resourceClass) &&
        transcodeClass.isAssignableFrom(entry.toClass) &&
        !list.contains(entry.toClass)
      ) {
        list.add(entry.toClass)
      }
    }
    return list
  }
}
