/*
 * Carries the update-check settings read from JSON by Gson and passes them through a Parcel with
 * null fields left null. Getters fill defaults for missing values. writeToParcel and
 * Creator.createFromParcel use the same field order: status, version string, then force-update
 * flag, with each Boolean preceded by a presence int.
 */
package com.cynolia.authenticator.authent.data.model.iap

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

data class PushUpdateModel(
    @JsonName("status")
    private val _status: Boolean?,
    @JsonName("version_code_update_required")
    private val _versionCodeRequired: String?,
    @JsonName("required")
    private val _forceUpdate: Boolean?,
) : Parcelable {

    /**
     * Missing values fall back to true here, "1.0" for the version and false for forceUpdate, so
     * the raw nulls are seen only by the parcel code.
     */
    val status: Boolean
        get() = _status ?: true

    val versionCodeRequired: String
        get() = _versionCodeRequired ?: "1.0"

    val forceUpdate: Boolean
        get() = _forceUpdate ?: false

    class Creator : Parcelable.Creator<PushUpdateModel> {
        override fun createFromParcel(parcel: Parcel): PushUpdateModel {
            // A non-zero int marks a present (non-null) value
            val statusExist = parcel.readInt() != 0
            val status: Boolean? = if (statusExist) parcel.readInt() != 0 else null
            // No presence int is needed because Parcel.writeString and readString carry null
            // themselves.
            val versionCodeRequired: String? = parcel.readString()
            val forceUpdateExist = parcel.readInt() != 0
            val forceUpdate: Boolean? = if (forceUpdateExist) parcel.readInt() != 0 else null
            return PushUpdateModel(status, versionCodeRequired, forceUpdate)
        }

        override fun newArray(size: Int): Array<PushUpdateModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushUpdateModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A non-null Boolean takes two ints, so false gives 1 then 0, while null takes a single 0.
        if (_status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (_status) 1 else 0)
        }
        dest.writeString(_versionCodeRequired)
        if (_forceUpdate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (_forceUpdate) 1 else 0)
        }
    }
}
