/*
 * Describes one configured flow step. Gson reads it from JSON into nullable private fields, and
 * public getters expose those fields with defaults filled in and counts clamped. The nested enums
 * list the spellings accepted for each coded value. Instances pass between Android components
 * through a hand-written Parcelable format: writeToParcel emits each nullable field as an int
 * presence flag followed by its value, and CREATOR reads the same sequence back, so both methods
 * must change together.
 */
package com.cynolia.authenticator.authent.data.model.iap

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.max

data class IAPFlowModel(
    @SerializedName("funnel_type") private val _funnelType: FunnelType?,
    @SerializedName("id_json") private val _jsonId: String?,
    @SerializedName("action_type") private val _actionType: ActionType?,
    @SerializedName("rule") private val _rule: Rule?,
    @SerializedName("data_types") private val _dataTypes: List<DataType?>?,
    @SerializedName("frequency") private val _freq: Int?,
    @SerializedName("limited") private val _limit: Int?,
    var iap : IAPModel?
) : Parcelable {
    enum class ActionType {
        /**
         * Gson reads either the value or any alternate spelling, but writes only the value.
         */
        @SerializedName(value = "count", alternate = ["Count"]) COUNT,
        @SerializedName(value = "time", alternate = ["Time"]) TIME
    }

    enum class Rule {
        @SerializedName(value = "Random",alternate = ["random"]) RANDOM,
        @SerializedName(value = "Queue",alternate = ["queue"]) QUEUE
    }

    enum class DataType {
        @SerializedName(value = "iap", alternate = ["IAP", "Iap"]) IAP,
        @SerializedName(value = "Popup", alternate = ["popup", "POPUP"]) POPUP,
        @SerializedName(
            value = "VideoReward",
            alternate = ["videoreward", "videoReward", "VIDEOREWARD", "Video_Reward"]
        ) REWARD,
        @SerializedName(
            value = "OpenAd",
            alternate = ["openad", "openAd", "Openad", "OPENAD", "Open_Ad", "open_ad"]
        ) OPEN_AD,
        @SerializedName(
            value = "PopupReward",
            alternate = ["popupReward", "Popupreward", "popupreward", "popup_reward", "Popup_Reward"]
        ) POPUP_REWARD,
    }

    enum class FunnelType {
        @SerializedName("NON_FUNNEL") NON_FUNNEL,
        @SerializedName("NON_FUNNEL_DEFAULT") NON_FUNNEL_DEFAULT,
        @SerializedName("FUNNEL") FUNNEL,
        @SerializedName("FUNNEL_DEFAULT") FUNNEL_DEFAULT,
        @SerializedName("IAP_FUNNEL") IAP_FUNNEL,
        @SerializedName("IAP_FUNNEL_DEFAULT") IAP_FUNNEL_DEFAULT,
        @SerializedName("OWNER_FUNNEL") OWNER_FUNNEL,
        @SerializedName("REWARD_FUNNEL") REWARD_FUNNEL,
        @SerializedName("REWARD_FUNNEL_DEFAULT") REWARD_FUNNEL_DEFAULT,
    }


    /**
     * Each getter below falls back to a default when the JSON omitted the field, so callers get
     * non-null results.
     */
    val funnelType: FunnelType
        get() = _funnelType ?: FunnelType.NON_FUNNEL

    val jsonId: String
        get() = _jsonId ?: "N/A"

    val actionType: ActionType
        get() = _actionType ?: ActionType.COUNT

    // The configured rule is ignored; queue order is always used.
    val rule: Rule
        get() = Rule.QUEUE

    /**
     * Null entries, which Gson produces for enum names it does not recognise, are dropped, and a
     * missing list becomes empty.
     */
    val dataTypes: List<DataType>
        get() = _dataTypes?.filterNotNull() ?: listOf()

    /**
     * Negative values clamp to zero and a missing value means 1; for example, -3 gives 0 and 5
     * gives 5.
     */
    val freq: Int
        get() = if (_freq != null) max(_freq, 0) else 1

    /**
     * A missing limit becomes Int.MAX_VALUE, while -2 clamps to 0 and 4 stays 4.
     */
    val limit: Int
        get() = if (_limit != null) max(_limit, 0) else Int.MAX_VALUE

    companion object CREATOR : Parcelable.Creator<IAPFlowModel> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; a flag of 0 means null,
         * otherwise the value follows.
         */
        override fun createFromParcel(parcel: Parcel): IAPFlowModel {
            val funnelType: FunnelType?
            if (parcel.readInt() == 0) funnelType = null
            else funnelType = FunnelType.valueOf(parcel.readString() as String)
            // jsonId has no flag because readString itself returns null for a null written by
            // writeString.
            val jsonId: String? = parcel.readString()
            val actionType: ActionType?
            if (parcel.readInt() == 0) actionType = null
            else actionType = ActionType.valueOf(parcel.readString() as String)
            val rule: Rule?
            if (parcel.readInt() == 0) rule = null
            else rule = Rule.valueOf(parcel.readString() as String)
            val dataTypes: ArrayList<DataType?>?
            if (parcel.readInt() == 0) dataTypes = null
            else {
                dataTypes = ArrayList()
                val total = parcel.readInt()
                // Each of the total entries carries its own presence flag, so null elements
                // survive the round trip.
                for (i in 0..total - 1) {
                    val hasValue = parcel.readInt() != 0
                    if (hasValue) dataTypes.add(DataType.valueOf(parcel.readString() as String))
                    else dataTypes.add(null)
                }
            }
            val freq: Int?
            if (parcel.readInt() == 0) freq = null
            else freq = parcel.readInt()
            val limit: Int?
            if (parcel.readInt() == 0) limit = null
            else limit = parcel.readInt()

            val iap : IAPModel?
            if (parcel.readInt() == 0) iap = null
            else iap = IAPModel.createFromParcel(parcel)

            return IAPFlowModel(funnelType, jsonId, actionType, rule, dataTypes, freq, limit,iap)
        }

        override fun newArray(size: Int): Array<IAPFlowModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero says the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (_funnelType == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(_funnelType?.name)
        }
        dest.writeString(_jsonId)
        if (_actionType == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(_actionType?.name)
        }
        if (_rule == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(_rule?.name)
        }
        if (_dataTypes == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // For example, a list of IAP and null writes 1, 2, 1, "IAP", 0.
            val total = _dataTypes?.size ?: 0
            dest.writeInt(total)
            _dataTypes?.forEach {
                if (it == null) dest.writeInt(0)
                else {
                    dest.writeInt(1)
                    dest.writeString(it.name)
                }
            }
        }
        if (_freq == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(_freq)
        }
        if (_limit == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(_limit)
        }
        if (iap == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // Written last so that createFromParcel reads it after limit.
            iap!!.writeToParcel(dest,flags)
        }
    }
}
