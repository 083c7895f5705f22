package fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/** The Wi-Fi scan screen's navigation argument: whether the scan starts by itself ("isStartScan"). */
data class WifiScanFragmentArgs(val autoStart: Boolean = false) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putBoolean("isStartScan", autoStart) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WifiScanFragmentArgs {
            bundle.classLoader = WifiScanFragmentArgs::class.java.classLoader
            return WifiScanFragmentArgs(bundle.getBoolean("isStartScan", false))
        }
    }
}
