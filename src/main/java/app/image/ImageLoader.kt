package app.image

/**
 * Where Glide loads a service icon from: the app's bundled icons (asset folder img_auth), by the
 * icon's file name as the service registry holds it (e.g. "github.png").
 */
object ImageLoader {
    fun getIconUrl(iconName: String): String = "file:///android_asset/img_auth/$iconName"
}
