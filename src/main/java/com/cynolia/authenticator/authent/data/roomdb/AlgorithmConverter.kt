/*
 * Room stores an Algorithm as its constant name; text matching no constant makes toAlgorithm throw
 * IllegalArgumentException.
 */
package com.cynolia.authenticator.authent.data.roomdb

class AlgorithmConverter {
    @androidx.room.TypeConverter
    fun fromAlgorithm(value: Algorithm): String {
        return value.name
    }

    @androidx.room.TypeConverter
    fun toAlgorithm(value: String): Algorithm  {
        return Algorithm.valueOf(value)
    }
}
