package app.configsync

/** The Crashlytics user metadata a key map belongs to; [listeners] holds its metadata store. */
class ConfigTarget(@JvmField val listeners: Any?)
