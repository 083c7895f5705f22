package guide

import base.BaseViewModel
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.WebShortcut

/**
 * The browser home page's view model, the variable of its layout: the shortcuts the page offers,
 * one per [WebShortcut.Type].
 */
class GuideItemViewModel : BaseViewModel() {

    val shortcuts: List<WebShortcut> = listOf(
        WebShortcut(WebShortcut.Type.TIKTOK, R.drawable.ic_shortcut_tiktok, R.string.shortcut_tiktok),
        WebShortcut(WebShortcut.Type.FACEBOOK, R.drawable.ic_shortcut_facebook, R.string.shortcut_facebook),
        WebShortcut(WebShortcut.Type.INSTAGRAM, R.drawable.ic_shortcut_instagram, R.string.shortcut_instagram),
        WebShortcut(WebShortcut.Type.YOUTUBE, R.drawable.ic_shortcut_youtube, R.string.shortcut_youtube),
    )
}
