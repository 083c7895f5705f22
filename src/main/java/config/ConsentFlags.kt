package config

/** Process-wide flags of the consent and purchase setup that runs once per process. */
object ConsentFlags {
    var initialized = false
}
