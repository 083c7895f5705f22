package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.helper.widget.Flow
import app.ui.binding.ItemScannerBinding
import com.cynolia.authenticator.authent.R

/*
 * The scanner screen's views under the names AddOtpDataFragment uses: the binding's slots, and the
 * views it has no slot for, found in its root by id.
 */

val ItemScannerBinding.tvCancel: TextView get() = firstText
val ItemScannerBinding.tvHelp: TextView get() = secondText
val ItemScannerBinding.tvOpenSetting: TextView get() = thirdText
val ItemScannerBinding.flowEnterManuel: Flow get() = firstFlow
val ItemScannerBinding.flowImportFile: Flow get() = secondFlow
val ItemScannerBinding.flowImportPhoto: Flow get() = thirdFlow
val ItemScannerBinding.adsFrame: FrameLayout get() = container
val ItemScannerBinding.indicator: View get() = root.findViewById<View>(R.id.indicator)!!
val ItemScannerBinding.flipper: ViewFlipper get() = root.findViewById<ViewFlipper>(R.id.flipper)!!
val ItemScannerBinding.scanningStatus: TextView get() = root.findViewById<TextView>(R.id.scanningStatus)!!
