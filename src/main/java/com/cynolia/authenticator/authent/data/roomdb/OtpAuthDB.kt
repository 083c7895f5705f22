/*
 * Holds one OTP account entry, its generation settings and its current token, and makes it
 * Parcelable by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so any field that is added or moved
 * must change in both. Enums travel as their names and the boolean as 1 or 0. Each nullable HOTP
 * field is preceded by a 0/1 presence flag. getDefaultOtpAuthDB supplies a blank TOTP entry.
 */
package com.cynolia.authenticator.authent.data.roomdb

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OtpAuthDB(
    val id: Int = 0,
    var link: String,
    var folder: String = "home",
    var username: String,
    var domain: String,
    var icon: String,
    var issuer: String,
    val authType: AuthType,
    val secret: String,
    val digits: Int,
    val period: Int,
    val algorithm: Algorithm,
    val calculateModule: Boolean,
    val hotpCounter: Int? = null,
    val hotpCounterTimestamp: Long? = null,
    val source: SourceLink,
    var backupCode: String = "",
    var note: String = "",
    var token: Code = emptyCode
) : HomeOtpData(), Parcelable {

    class Creator : Parcelable.Creator<OtpAuthDB> {
        /**
         * Each read mirrors writeToParcel. A null string fails at !!, and an unknown enum name
         * makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) = OtpAuthDB(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            AuthType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            Algorithm.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            SourceLink.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcelableCreator<Code>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<OtpAuthDB?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpAuthDB> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * Fill a parcel
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(link)
        dest.writeString(folder)
        dest.writeString(username)
        dest.writeString(domain)
        dest.writeString(icon)
        dest.writeString(issuer)
        dest.writeString(authType.name)
        dest.writeString(secret)
        dest.writeInt(digits)
        dest.writeInt(period)
        dest.writeString(algorithm.name)
        dest.writeInt(if (calculateModule) 1 else 0)
        // The flag int comes first: a counter of 5 writes 1 then 5, while null writes only 0,
        // which matches the conditional reads in Creator.
        if (hotpCounter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hotpCounter)
        }
        if (hotpCounterTimestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(hotpCounterTimestamp)
        }
        dest.writeString(source.name)
        dest.writeString(backupCode)
        dest.writeString(note)
        // The token is written last by Code itself and is read back with its generated parcel
        // creator.
        token.writeToParcel(dest, flags)
    }
}

val emptyCode = Code(
    "123456",
    "123456",
    30,
    0F
)

/**
 * Builds a blank TOTP entry in the given folder with 6 digits, period 30, SHA1 and a manual
 * source.
 */
fun getDefaultOtpAuthDB(folder:String="home") = OtpAuthDB(
    id = 0,
    link = "",
    username = "",
    domain = "",
    icon = "",
    issuer = "",
    authType = AuthType.TOTP,
    secret = "",
    digits = 6,
    period = 30,
    algorithm = Algorithm.SHA1,
    hotpCounter = null,
    hotpCounterTimestamp = null,
    source = SourceLink.MANUAL,
    calculateModule = false,
    backupCode = "",
    note = "",
    folder = folder
)
