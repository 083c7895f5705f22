/*
 * Bundles current and next code strings with timer and progress values, both parcelable and
 * serializable.
 */
package com.cynolia.authenticator.authent.data.roomdb

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Code(val current :String,val next :String,val timer :Int,val progress: Float): Parcelable
