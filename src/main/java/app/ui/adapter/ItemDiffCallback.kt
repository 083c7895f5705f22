package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/** The item comparison of the app's binding list adapters, whose items are of any type. */
typealias ItemDiffCallback = DiffUtil.ItemCallback<Any?>
