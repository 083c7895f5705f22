package app.image

/** Where a service icon is loaded from: its file in the app's img_auth assets. */
object ImageLoader {
    @JvmStatic
    fun getIconUrl(icon: String): String = "file:///android_asset/img_auth/$icon"
}
