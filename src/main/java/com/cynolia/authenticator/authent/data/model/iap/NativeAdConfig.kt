/*
 * Holds the list of screens for native ads, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must stay in step. Each
 * writes or reads a presence int before the list and before every element, then the element's enum
 * constant name.
 */
package com.cynolia.authenticator.authent.data.model.iap

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

data class NativeAdConfig(
    @JsonName("native_ad_position")
    private val _ids: List<ScreenIdentify?>?
) : Parcelable {

    /**
     * Drops null entries and turns a missing list into an empty one, so [HOME_SCREEN, null] gives
     * [HOME_SCREEN].
     */
    val ids: List<ScreenIdentify>
        get() = _ids?.filterNotNull() ?: emptyList()

    class Creator : Parcelable.Creator<NativeAdConfig> {
        override fun createFromParcel(parcel: Parcel): NativeAdConfig {
            // A non-zero int marks a present (non-null) value
            val nativeAdExist = parcel.readInt() != 0
            val ids: ArrayList<ScreenIdentify?>? = if (nativeAdExist) {
                val idsCount = parcel.readInt()
                val list = ArrayList<ScreenIdentify?>(idsCount)
                repeat(idsCount) {
                    val enumExist = parcel.readInt() != 0
                    // valueOf throws IllegalArgumentException when the string matches no
                    // ScreenIdentify constant, so the written name must match a current constant.
                    list.add(if (enumExist) ScreenIdentify.valueOf(parcel.readString()!!) else null)
                }
                list
            } else null
            return NativeAdConfig(ids)
        }

        override fun newArray(size: Int): Array<NativeAdConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeAdConfig> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 here makes the reader return a null list rather than an empty one. Null elements
        // inside the list are also kept, each as its own 0 marker.
        if (_ids == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val idsCount = _ids.size
            dest.writeInt(idsCount)
            _ids.forEach { enumVal ->
                if (enumVal == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeString(enumVal.name)
                }
            }
        }
    }
}
