/*
 * Holds an app version name and code, with DEFAULT being 1.6.0 and 0.
 */
package app.version

class AppVersion (
    val major: String,
    val versionCode: Int
) {
    companion object {
        @JvmField
        val DEFAULT = AppVersion("1.6.0",0)
    }

}
