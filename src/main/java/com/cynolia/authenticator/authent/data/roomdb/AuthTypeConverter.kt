/*
 * Room stores an AuthType as its constant name; text matching no constant makes toAuthType throw
 * IllegalArgumentException.
 */
package com.cynolia.authenticator.authent.data.roomdb

class AuthTypeConverter {
    @androidx.room.TypeConverter
    fun fromAuthType(value: AuthType): String {
        return value.name
    }

    @androidx.room.TypeConverter
    fun toAuthType(value: String): AuthType  {
        return AuthType.valueOf(value)
    }
}
