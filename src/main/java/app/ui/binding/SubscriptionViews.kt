package app.ui.binding

import android.widget.ImageView
import android.widget.TextView

/*
 * The sale-off offer's views (layout fragment_in_app_08) under the names its screen,
 * InApp08Fragment, gives them: the buy button's text, the close icon and the price line.
 */

val SubscriptionBaseBinding.buttonText: TextView get() = footerView
val SubscriptionBaseBinding.ivClose: ImageView get() = iconView
val SubscriptionBaseBinding.priceText: TextView get() = descriptionView
