/*
 * Keeps the app's settings and in-app-purchase prompt statistics in one private SharedPreferences
 * file, opened lazily on first access. Settings described by PrefInfo entries are stored as Gson
 * JSON strings through get and put. Flat IAP counters and timestamps use native int and long
 * entries. Per-position IAP counters and timestamps keep a whole map as text under one string key
 * per enum entry. IAP writes are committed synchronously, while put, remove and clear apply their
 * edits asynchronously.
 */
package com.cynolia.authenticator.authent.data.sharepref

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.cynolia.authenticator.authent.data.AppearanceProperty
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import java.util.Date

/**
 * Takes the Gson used to encode and decode every string-stored value; context supplies the package
 * name that the file name is built from.
 */
class PreferencesCenter(private val context: Context, private val gson: Gson) {

    companion object {
        /** The settings file of [center], opened on first use. */
        fun lookupPreferences(center: PreferencesCenter): SharedPreferences = center.preferences

        /**
         * Boolean settings read and written through get and put; defValue is what get returns
         * before the key is first written, e.g. FIRST_OPEN reads true on a fresh install.
         */
        enum class BooleanPref : PrefInfo<Boolean> {
            FIRST_OPEN {
                override val key: String
                    get() = "is_first_open"
                override val clazz: Class<Boolean>
                    get() = Boolean::class.java
                override val defValue: Boolean
                    get() = true
            },
            ENABLE_BIOMETRIC {
                override val key: String
                    get() = "enable_biometric"
                override val clazz: Class<Boolean>
                    get() = Boolean::class.java
                override val defValue: Boolean
                    get() = false
            },
            ENABLE_PIN_CODE {
                override val key: String
                    get() = "enable_pin_code"
                override val clazz: Class<Boolean>
                    get() = Boolean::class.java
                override val defValue: Boolean
                    get() = false
            },
            ENABLE_AUTO_DETECT_LINK {
                override val key: String
                    get() = "enable_auto_detect_link"
                override val clazz: Class<Boolean>
                    get() = Boolean::class.java
                override val defValue: Boolean
                    get() = true
            },
            AUTHENTICATOR_SORT_FOLDER_TOP {
                override val key: String
                    get() = "authenticator_sort_folder_top"
                override val clazz: Class<Boolean>
                    get() = Boolean::class.java
                override val defValue: Boolean
                    get() = true
            },
            PASSWORD_SORT_FOLDER_TOP {
                override val key: String
                    get() = "password_sort_folder_top"
                override val clazz: Class<Boolean>
                    get() = Boolean::class.java
                override val defValue: Boolean
                    get() = true
            },
            USER_RATED_APP {
                override val key: String
                    get() = "user_rated_app"
                override val clazz: Class<Boolean>
                    get() = Boolean::class.java
                override val defValue: Boolean
                    get() = false
            }
        }

        enum class StringPref : PrefInfo<String> {
            PIN_CODE {
                override val key: String
                    get() = "pin_code"
                override val clazz: Class<String>
                    get() = String::class.java
                override val defValue: String
                    get() = ""
            }
        }

        /**
         * Flat counters stored with getInt/putInt rather than as JSON, so their keys must not
         * collide with a PrefInfo key, whose value is a string.
         */
        enum class IapCounter(val key: String, val defaultValue: Int) {
            CLICK_FUNNEL("iap_count_click_funnel", defaultValue = 0),
            CLICK_NON_FUNNEL("iap_count_click_non_funnel", defaultValue = 0),
            CLICK_IAP_FUNNEL("iap_count_click_iap_funnel", defaultValue = 0),
            CLICK_REWARD_FUNNEL("iap_count_click_reward_funnel", defaultValue = 0),
            SHOW_FUNNEL("iap_show_count_funnel", defaultValue = 0),
            SHOW_NON_FUNNEL("iap_show_count_non_funnel", defaultValue = 0),
            SHOW_IAP_FUNNEL("iap_show_count_iap_funnel", defaultValue = 0),
            SHOW_REWARD_FUNNEL("iap_show_count_reward_funnel", defaultValue = 0)
        }

        /**
         * Epoch-millisecond timestamps stored as native longs, read as 0 until first set.
         */
        enum class IapTimer(val key: String, val defaultValue: Long) {
            LAST_TIME_SHOW_FUNNEL("iap_last_time_show_click_funnel", defaultValue = 0),
            LAST_TIME_SHOW_NON_FUNNEL("iap_last_time_show_click_non_funnel", defaultValue = 0),
            LAST_TIME_SHOW_IAP_FUNNEL("iap_last_time_show_click_iap_funnel", defaultValue = 0),
            LAST_TIME_SHOW_REWARD_FUNNEL("iap_last_time_show_click_reward_funnel", defaultValue = 0)
        }

        /**
         * Each entry keeps one map from Position key to count under a single string key;
         * defaultValue only supplies the text "{}" that is parsed before the first write.
         */
        enum class IapMapCounter(val key: String, val defaultValue: Map<String, Int>) {
            CLICK_OWNER_FUNNEL("iap_count_click_owner_funnel", defaultValue = mutableMapOf()),
            SHOW_OWNER_FUNNEL("iap_count_show_owner_funnel", defaultValue = mutableMapOf()),
        }

        /**
         * Same single-key map layout as IapMapCounter, with epoch-millisecond values per position.
         */
        enum class IapMapTimer(val key: String, val defaultValue: Map<String, Long>) {
            LAST_TIME_SHOW_OWNER_FUNNEL("iap_last_time_show_owner_funnel", defaultValue = mutableMapOf())
        }

        /**
         * Unlike IapCounter, this count goes through get/put, so it is stored as JSON text such as
         * "5" and incremented with increaseCounter.
         */
        enum class IntPref : PrefInfo<Int> {
            SESSION_COUNT {
                override val key: String
                    get() = "session_count"
                override val clazz: Class<Int>
                    get() = Integer.TYPE
                override val defValue: Int
                    get() = 0
            }
        }

        /**
         * Stored as the Gson JSON of AppearanceProperty, with SYSTEM_MODE returned while the key
         * is absent.
         */
        enum class AppearPref : PrefInfo<AppearanceProperty> {
            CURRENT_DISPLAY_MODE {
                override val key: String
                    get() = "current_display_mode"
                override val clazz: Class<AppearanceProperty>
                    get() = AppearanceProperty::class.java
                override val defValue: AppearanceProperty
                    get() = AppearanceProperty.SYSTEM_MODE
            }
        }

        /**
         * Describes one string-stored setting: key names the entry, clazz tells Gson which type to
         * decode, and defValue is both the fallback and, through its toString, the text parsed
         * when the key is missing.
         */
        interface PrefInfo<T> {
            val key: String
            val clazz: Class<T>
            val defValue: T
        }
    }

    /**
     * The file name is the package name plus "_preferences", the name Android's default shared
     * preferences use.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "${context.packageName}_preferences", Context.MODE_PRIVATE
        )
    }

    /**
     * Read, add, write: e.g. a stored 2 with amount 1 writes and returns 3, and a position never
     * seen starts from 0.
     */
    fun increaseIapCounter(param: IapMapCounter, position: Position, amount: Int = 1): Int {
        val result = getIapCounter(param, position) + amount
        setIapCounter(param, position, result)
        return result
    }

    /**
     * Parses the stored map text back into a Map and looks up this position's key; a missing entry
     * gives 0.
     */
    fun getIapCounter(param: IapMapCounter, position: Position): Int {
        val itemCountJsonString =
            preferences.getString(param.key, param.defaultValue.toString())
        val type = object : TypeToken<Map<String, Int>>() {}.type
        val map = gson.fromJson<Map<String, Int>>(itemCountJsonString, type)
        return map.getOrDefault(position.key, 0)
    }

    /**
     * Same decoding as getIapCounter with Long values, so a position never timed gives 0.
     */
    fun getIapTimer(param: IapMapTimer, position: Position): Long {
        val itemCountJsonString =
            preferences.getString(param.key, param.defaultValue.toString())
        val type = object : TypeToken<Map<String, Long>>() {}.type
        val map = (gson.fromJson<Map<String, Long>>(itemCountJsonString, type).toMutableMap())
        return map.getOrDefault(position.key, 0)
    }

    /**
     * Rewrites the whole map: the other positions' entries are read and saved back with this one
     * replaced, e.g. {a=1} with b set to 4 becomes {a=1, b=4}.
     */
    fun setIapCounter(param: IapMapCounter, position: Position, count: Int): Int {
        val itemCountJsonString =
            preferences.getString(param.key, param.defaultValue.toString())
        val type = object : TypeToken<Map<String, Int>>() {}.type
        val map = gson.fromJson<Map<String, Int>>(itemCountJsonString, type).toMutableMap()
        map[position.key] = count
        // The map is saved as its toString text rather than gson.toJson, so this text form is what
        // the getters parse; commit = true writes it before returning.
        preferences.edit(commit = true) {
            putString(param.key, map.toString())
        }
        return count
    }

    /**
     * value defaults to the current time in epoch milliseconds, so calling with only param and
     * position stamps the moment of the call.
     */
    fun setIapTimer(param: IapMapTimer, position: Position, value: Long = Date().time): Long {
        val itemCountJsonString =
            preferences.getString(param.key, param.defaultValue.toString())
        val type = object : TypeToken<Map<String, Long>>() {}.type
        val map = (gson.fromJson<Map<String, Long>>(itemCountJsonString, type).toMutableMap())
        map[position.key] = value
        preferences.edit(commit = true) {
            putString(param.key, map.toString())
        }
        return value
    }

    /**
     * Flat-counter variant with the same read, add, write and return steps against a native int
     * entry.
     */
    fun increaseIapCounter(param: IapCounter, amount: Int = 1): Int {
        val result = getIapCounter(param) + amount
        setIapCounter(param, result)
        return result
    }

    fun getIapCounter(param: IapCounter): Int {
        return preferences.getInt(param.key, param.defaultValue)
    }

    fun getIapTimer(param: IapTimer): Long {
        return preferences.getLong(param.key, param.defaultValue)
    }

    /**
     * Private, so other classes change flat counters only through increaseIapCounter; commits
     * synchronously like the map variants.
     */
    private fun setIapCounter(param: IapCounter, count: Int) = preferences.edit(commit = true) {
        putInt(param.key, count)
    }

    /**
     * Stamps the current epoch milliseconds by default and returns the value it stored.
     */
    fun setIapTimer(param: IapTimer, value: Long = Date().time): Long {
        preferences.edit(commit = true) {
            putLong(param.key, value)
        }
        return value
    }

    /**
     * put applies asynchronously, but the in-memory value changes at once, so a get right after
     * sees the new count.
     */
    fun increaseCounter(counter: IntPref, amount: Int = 1) {
        put(counter, get(counter) + amount)
    }

    /**
     * Removes every key in the file, settings and IAP statistics alike, after which each getter
     * returns its default.
     */
    fun clear() {
        preferences.edit {
            clear()
        }
    }

    /**
     * A missing key reads the default's toString and parses it like stored text, e.g. FIRST_OPEN
     * with no entry reads "true" and decodes to true. A null decode or malformed JSON falls back
     * to defValue; other exceptions propagate.
     */
    fun <T> get(info: PrefInfo<T>): T {
        val jsonData = preferences.getString(info.key, "${info.defValue}")
        val type = TypeToken.getParameterized(
            info.clazz
        ).type
        return try {
            gson.fromJson<T>(jsonData, type) ?: info.defValue
        } catch (e: JsonSyntaxException) {
            info.defValue
        }
    }

    /**
     * Stores Gson's JSON of value, so a String is saved quoted and get parses it back to the same
     * String.
     */
    fun <T> put(info: PrefInfo<T>, value: T) {
        preferences.edit {
            putString(info.key, gson.toJson(value))
        }
    }

    /**
     * Once the key is removed, get returns defValue again.
     */
    fun <T> remove(info: PrefInfo<T>) {
        preferences.edit {
            remove(info.key)
        }
    }

    /** Whether the app unlocks with biometrics (ENABLE_BIOMETRIC). */
    val isBiometricAuthenticationEnabled: Boolean
        get() = get(BooleanPref.ENABLE_BIOMETRIC)

    /** The app's 4-digit PIN, empty while none is set (PIN_CODE). */
    fun getPinCode(): String = get(StringPref.PIN_CODE)

    /** Records that the user answered the rate dialog, so it is not offered again (USER_RATED_APP). */
    fun setStarPick(picked: Boolean) = put(BooleanPref.USER_RATED_APP, picked)

}
