/*
 * Holds the description of an in-app purchase offer. Gson fills it from JSON, and it can be passed
 * between Android components as a Parcel. The top-level model carries a style tag, a content id
 * and a Config, which nests price info, three button styles and a creative. Each class writes its
 * fields in a fixed order and its Parcel constructor reads them back in that same order, so the
 * two sides must change together. A nullable object or Int is preceded by an int flag: 1 when a
 * value follows, 0 when it is null.
 */
package com.cynolia.authenticator.authent.data.model.iap

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * The raw iap_id and content_id stay private so callers read them through the non-null getters
 * below; data may still be null when the JSON omits it.
 */
data class IAPModel(
    @SerializedName("iap_id") private val _iapId: IAPStyle?,
    @SerializedName("content_id") private val _contentId: String?,
    @SerializedName("data") val data: Config?
) : Parcelable {
    /**
     * Gson matches the JSON strings in the annotations, so "IAP_05" becomes IAP05, while the
     * Parcel form stores the Kotlin name and restores it with valueOf.
     */
    enum class IAPStyle {
        @SerializedName("IAP_NULL") INVALID,
        @SerializedName("IAP_05") IAP05,
        @SerializedName("IAP_07") IAP07,
        @SerializedName("IAP_08") IAP08
    }

    /**
     * A missing content_id reads as "N/A", and a missing iap_id reads as INVALID, the same
     * constant that "IAP_NULL" maps to.
     */
    val contentId: String get() = _contentId ?: "N/A"
    val iapId: IAPStyle get() = _iapId ?: IAPStyle.INVALID

    /**
     * The enum name is read only after a nonzero flag, so a 0 flag yields null without consuming a
     * string; a name not in IAPStyle makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run { IAPStyle.valueOf(parcel.readString()!!) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { Config.createFromParcel(parcel) }
    )

    override fun describeContents() = 0

    /**
     * Writes in the order the Parcel constructor reads: style flag and name, content id, then data
     * flag and Config. Each run block returns Unit, so the elvis branch fires only on null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        _iapId?.run {
            dest.writeInt(1)
            dest.writeString(name)
        } ?:
        dest.writeInt(0)

        dest.writeString(_contentId)

        data?.run {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    /**
     * Android looks up a Parcelable's creator by the name CREATOR, so the companion carries that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<IAPModel> {
        override fun createFromParcel(parcel: Parcel) = IAPModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<IAPModel>(size)
    }

    /**
     * Benefits accept either the "benefit" or the "benefits" JSON key.
     */
    data class Config(
        @SerializedName("bundle_price") val productInfo: ProductInfo?,
        @SerializedName("title") val title: String?,
        @SerializedName(value = "benefit", alternate = ["benefits"]) val benefits: List<String>?,
        @SerializedName("btn_close") val closeButtonURL: String?,
        @SerializedName("btn_close_delay") val closeButtonDelay: Int?,
        @SerializedName("cta") val cta: CtaButton?,
        @SerializedName("cta_trial") val ctaTrial: CtaButton?,
        @SerializedName("cta_offer") val ctaOffer: CtaButton?,
        @SerializedName("creative") val creative: Creative?
    ) : Parcelable {
        /**
         * Read order must match writeToParcel: product flag and info, title, benefit list, close
         * URL, delay flag and value, three button flags and objects, then creative flag and
         * object.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.run { ProductInfo.createFromParcel(parcel) },
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.run { CtaButton.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.run { CtaButton.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.run { CtaButton.createFromParcel(parcel) },
            parcel.takeIf { it.readInt() != 0 }?.run { Creative.createFromParcel(parcel) }
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            productInfo?.run {
                dest.writeInt(1)
                // Inside run the receiver is ProductInfo, so this calls ProductInfo.writeToParcel,
                // not the Config one.
                writeToParcel(dest, flags)
            } ?:
            dest.writeInt(0)
            dest.writeString(title)
            dest.writeStringList(benefits)
            dest.writeString(closeButtonURL)
            // A delay of 3 writes 1 then 3; a null delay writes only 0.
            closeButtonDelay?.run {
                dest.writeInt(1)
                dest.writeInt(this)
            } ?: dest.writeInt(0)
            cta?.run {
                dest.writeInt(1)
                writeToParcel(dest, flags)
            } ?:
            dest.writeInt(0)
            ctaTrial?.run {
                dest.writeInt(1)
                writeToParcel(dest, flags)
            } ?:
            dest.writeInt(0)
            ctaOffer?.run {
                dest.writeInt(1)
                writeToParcel(dest, flags)
            } ?:
            dest.writeInt(0)
            creative?.run {
                dest.writeInt(1)
                writeToParcel(dest, flags)
            } ?:
            dest.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel) = Config(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Config>(size)
        }
    }

    data class CtaButton(
        @SerializedName("font_size") val fontSize: Int?,
        @SerializedName("text") val text: String?,
        @SerializedName("color") val color: String?
    ) : Parcelable {
        /**
         * Reads the flag, then the font size only when the flag is nonzero, then text and color,
         * mirroring writeToParcel.
         */
        constructor(parcel: Parcel) : this(parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() }, parcel.readString(), parcel.readString())

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Presence marker 1 is written before the value; 0 alone marks null
            dest.writeInt(fontSize?.run { dest.writeInt(1); this } ?: 0)
            dest.writeString(text)
            dest.writeString(color)
        }

        companion object CREATOR : Parcelable.Creator<CtaButton> {
            override fun createFromParcel(parcel: Parcel) = CtaButton(parcel)

            override fun newArray(size: Int) = arrayOfNulls<CtaButton>(size)
        }
    }

    data class Creative(
        @SerializedName("cta_color")val ctaColor: List<String>?,
        @SerializedName("url_media") val mediaURL: String?
    ) : Parcelable {
        /**
         * Reads the colour list and then the media URL, matching writeToParcel; a null list
         * written with writeStringList comes back as null.
         */
        constructor(parcel: Parcel) : this(parcel.createStringArrayList(), parcel.readString())

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringList(ctaColor)
            dest.writeString(mediaURL)
        }

        companion object CREATOR : Parcelable.Creator<Creative> {
            override fun createFromParcel(parcel: Parcel) = Creative(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Creative>(size)
        }
    }

    data class ProductInfo(
        @SerializedName("select_default") val focusIndex: Int?,
        @SerializedName("id") val ids: List<String>?
    ) : Parcelable {
        /**
         * For a focusIndex of 2 the parcel holds 1, 2 and then the id list; for a null focusIndex
         * it holds 0 and then the list.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
            parcel.createStringArrayList()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Presence marker 1 is written before the value; 0 alone marks null
            dest.writeInt(focusIndex?.run { dest.writeInt(1); this } ?: 0)
            dest.writeStringList(ids)
        }

        companion object CREATOR : Parcelable.Creator<ProductInfo> {
            override fun createFromParcel(parcel: Parcel) = ProductInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ProductInfo>(size)
        }
    }
}
