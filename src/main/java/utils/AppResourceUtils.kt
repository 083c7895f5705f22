package utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.cynolia.authenticator.authent.R
import java.util.Locale

/** Small helpers the screens share: colours, the system bars, the clipboard, the network. */
object AppResourceUtils {

    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** Colours the status bar; the window keeps dark icons on light colours. */
    fun setStatusBarColor(@ColorRes id: Int, fragment: Fragment) {
        val window = fragment.requireActivity().window
        val color = getColor(fragment.requireContext(), id)
        @Suppress("DEPRECATION")
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLight(color)
    }

    /** Colours the navigation bar. */
    fun setNavColor(fragment: Fragment, @ColorRes id: Int) {
        @Suppress("DEPRECATION")
        fragment.requireActivity().window.navigationBarColor = getColor(fragment.requireContext(), id)
    }

    /** A colour as the price lines' coloured runs take it (an ARGB int). */
    fun spanColor(color: Int): Int = color

    /** Lays the screen out behind the system bars. */
    fun setEdgeToEdge(fragment: Fragment) {
        WindowCompat.setDecorFitsSystemWindows(fragment.requireActivity().window, false)
    }

    /** Lays the screen out inside the system bars again and shows them. */
    fun showSystemBars(fragment: Fragment) {
        val window = fragment.requireActivity().window
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Puts the text on the clipboard, then runs [onCopied] (which tells the user). */
    fun copyToClipboard(fragment: Fragment, text: String, onCopied: () -> Unit) {
        val clipboard = fragment.requireContext().getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        onCopied()
    }

    /** Hands a result to the screen below through the activity's fragment manager. */
    fun setFragmentResult(fragment: Fragment, key: String, result: Bundle) {
        fragment.requireActivity().supportFragmentManager.setFragmentResult(key, result)
    }

    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    fun capitalize(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    // PIN and settings

    /** A short vibration, the PIN screens' feedback on a wrong entry. */
    fun playErrorFeedback(context: Context) {
        val vibrator = context.getSystemService(Vibrator::class.java) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(150L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(150L)
        }
    }

    /**
     * The device named for a support e-mail: its model name (which holds [model]) with the device
     * code [build], e.g. "Acme X1 (x1pro)".
     */
    fun describeDevice(build: String, model: String, modelName: String): String = "$modelName ($build)"

    /** Offers the rate dialog from [fragment]'s screen. */
    fun launchFromFragment(fragment: Fragment) {
        NavHostFragment.findNavController(fragment).navigate(R.id.ratingDialog)
    }

    private fun isLight(color: Int): Boolean =
        (0.299 * android.graphics.Color.red(color) + 0.587 * android.graphics.Color.green(color) +
            0.114 * android.graphics.Color.blue(color)) > 160
}
