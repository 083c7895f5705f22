package ui.exportqr.photo

import android.widget.ImageView
import app.ui.binding.ImageBaseBinding

/** The name the export preview gives item_export_photo's image. */
val ImageBaseBinding.imageView: ImageView get() = iconView
