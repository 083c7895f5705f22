package locales

/** A list of locales given by language tags: AndroidX `LocaleListCompat`. */
typealias LocaleTagList = androidx.core.os.LocaleListCompat
