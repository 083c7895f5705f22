/*
 * A callable that returns one value for an in-app purchase dialog, chosen by the selector fixed at
 * construction. Each call reads the fragment's current flow model, default model, resources,
 * preferences or navigator, so results can change between calls. Several branches add fixed
 * fallbacks such as an empty list or a number, and selectors 4 to 8 navigate and return the
 * navigator's result.
 */
package app.iap

import android.graphics.Color
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppDialogFragment
import java.io.BufferedReader

// Supplies one IAP screen value, picked by selector; remote config wins, the bundled default is the fallback.
internal class IapContentProvider(
    private val fragment: BaseInAppDialogFragment<*, *>, private val selector: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (selector) {
        // Parses the raw resource named by layoutResId as JSON into an IAPModel; use closes the
        // reader after reading.
        0 -> fragment.resources.openRawResource(fragment.layoutResId).bufferedReader()
            .use(BufferedReader::readText).let {
                fragment.gson.fromJson(it, IAPModel::class.java)
            }

        // Color.parseColor throws on a malformed string instead of falling through to the default
        // colors.
        1 -> fragment.flowModel.iap?.data?.creative?.ctaColor?.map(Color::parseColor)
            ?: fragment.defaultIap.data?.creative?.ctaColor?.map(Color::parseColor)
            ?: emptyList<Int>()

        2 -> fragment.flowModel.iap?.data?.cta ?: fragment.defaultIap.data?.cta
        3 -> fragment.flowModel.iap?.data?.ctaTrial ?: fragment.defaultIap.data?.ctaTrial
        // Selectors 4 to 8 call the navigator each time invoke runs, returning whatever the call
        // returns.
        4 -> fragment.mainNavigator.navigateToStart()
        5 -> fragment.mainNavigator.navigateToStart()
        6 -> fragment.mainNavigator.navigateUp()
        7 -> fragment.mainNavigator.navigateUp()
        8 -> fragment.mainNavigator.navigateUp()
        9 -> fragment.flowModel.iap?.data?.ctaOffer ?: fragment.defaultIap.data?.ctaOffer
        10 -> fragment.flowModel.iap?.data?.creative ?: fragment.defaultIap.data?.creative
        // The stored PIN is returned as is, with no default fallback.
        11 -> fragment.preferencesCenter.get(PreferencesCenter.Companion.StringPref.PIN_CODE)
        12 -> fragment.flowModel.iap?.data?.title ?: fragment.defaultIap.data?.title
        13 -> {
            // Remote ids are used only if they match the default ones in count and are all known products
            var skuList = fragment.flowModel.iap?.data?.productInfo?.ids?.toMutableList()
            val defaultSkuList = fragment.defaultIap.data?.productInfo?.ids?.toMutableList()
            // Example: 3 remote ids against 2 default ids, or an empty remote list, selects the
            // defaults.
            if (skuList.isNullOrEmpty() || defaultSkuList == null || skuList.size != defaultSkuList.size) {
                skuList = defaultSkuList
            } else if (skuList.any { !fragment.resources.getStringArray(R.array.ez_products).contains(it) }) {
                skuList = defaultSkuList
            }
            skuList ?: emptyList<String>()
        }

        14 -> fragment.flowModel.iap?.data?.productInfo?.focusIndex ?: fragment.defaultIap.data?.productInfo?.focusIndex ?: 0
        // Remote benefits are kept only with exactly 3 entries; the default list is taken with no
        // size check.
        15 -> fragment.flowModel.iap?.data?.benefits?.let { if (it.size == 3) it else null }
            ?: fragment.defaultIap.data?.benefits
            ?: emptyList<String>()

        // Falls back to 2 when neither model sets a delay.
        16 -> fragment.flowModel.iap?.data?.closeButtonDelay?.toInt()
            ?: fragment.defaultIap.data?.closeButtonDelay?.toInt()
            ?: 2

        else -> fragment.flowModel.iap?.data?.closeButtonURL ?: fragment.defaultIap.data?.closeButtonURL
    }
}
