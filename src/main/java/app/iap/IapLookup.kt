/*
 * Resolves one in-app purchase setting, or performs one navigation, for a fragment, chosen by an
 * integer selector. Most selectors read a field from the remote flow model's IAP data first, then
 * fall back to the fragment's default IAP data, and some then fall back to a fixed value. Selector
 * 8 builds an IAPModel by parsing a bundled raw JSON resource with the fragment's Gson, while the
 * fallback selectors read fragment.defaultIap. Callers receive Any? and must cast the result to
 * the expected type.
 */
package app.iap

import android.graphics.Color
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppFragment

/**
 * Each instance is bound to one selector, so invoking it always runs the same branch against the
 * fragment's current state.
 */
class IapLookup(
    val fragment: BaseInAppFragment<*, *>,
    val selector: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // A selector outside 0 to 15 returns the close button delay as an Int, falling back to 2.
        return when (selector) {
            0 -> {
                fragment.flowModel.iap?.data?.closeButtonURL
                    ?: fragment.defaultIap.data?.closeButtonURL
            }
            1 -> {
                // A non-null remote list is used as is, even when empty, and Color.parseColor
                // throws on any color string it cannot parse.
                fragment.flowModel.iap?.data?.creative?.ctaColor?.map {
                    Color.parseColor(it)
                } ?: (fragment.defaultIap.data?.creative?.ctaColor?.map {
                    Color.parseColor(it)
                }) ?: emptyList<Int>()
            }
            2 -> {
                fragment.flowModel.iap?.data?.cta ?: fragment.defaultIap.data?.cta
            }
            3 -> {
                fragment.flowModel.iap?.data?.ctaTrial ?: fragment.defaultIap.data?.ctaTrial
            }
            4 -> {
                // Selectors 4 to 7 navigate as a side effect instead of reading configuration.
                fragment.mainNavigator.navigateToStart()
            }
            5 -> {
                fragment.mainNavigator.navigateUp()
            }
            6 -> {
                fragment.mainNavigator.navigateUp()
            }
            7 -> {
                fragment.mainNavigator.navigateUp()
            }
            8 -> {
                // Default IAP config bundled as a raw JSON resource
                val json = fragment.resources.openRawResource(R.raw.default_iap).bufferedReader()
                    .use {
                        it.readText()
                    }
                fragment.gson.fromJson(
                    json,
                    IAPModel::class.java
                )
            }
            9 -> {
                fragment.flowModel.iap?.data?.ctaOffer ?: fragment.defaultIap.data?.ctaOffer
            }
            10 -> {
                fragment.flowModel.iap?.data?.creative ?: fragment.defaultIap.data?.creative
            }
            11 -> {
                fragment.preferencesCenter.get(PreferencesCenter.Companion.StringPref.PIN_CODE)
            }
            12 -> {
                fragment.flowModel.iap?.data?.title ?: fragment.defaultIap.data?.title
            }
            13 -> {
                // For example, two allowed remote ids against two default ids are returned, while
                // one remote id against two defaults yields the default list.
                val flowIds = fragment.flowModel.iap?.data?.productInfo?.ids?.map { it }
                val defaultIds = fragment.defaultIap.data?.productInfo?.ids?.map { it }
                // Remote ids are used only if they match the default list in size and are all known ids
                if (!flowIds.isNullOrEmpty() && defaultIds != null && flowIds.size == defaultIds.size &&
                    flowIds.all { fragment.resources.getStringArray(R.array.allowed_product_ids).contains(it) }
                ) {
                    flowIds
                } else {
                    defaultIds ?: emptyList()
                }
            }
            14 -> {
                (fragment.flowModel.iap?.data?.productInfo?.focusIndex ?: fragment.defaultIap.data?.productInfo?.focusIndex) ?: 0
            }
            15 -> {
                // Remote benefits are kept only with exactly four entries, so three entries fall
                // back to the default list, whose size is not checked.
                fragment.flowModel.iap?.data?.benefits?.takeIf {
                    it.size == 4
                } ?: fragment.defaultIap.data?.benefits ?: emptyList<String>()
            }
            else -> {
                (fragment.flowModel.iap?.data?.closeButtonDelay?.toInt() ?: fragment.defaultIap.data?.closeButtonDelay?.toInt()) ?: 2
            }
        }
    }
}
