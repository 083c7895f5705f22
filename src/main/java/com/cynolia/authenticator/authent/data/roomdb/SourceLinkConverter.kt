/*
 * Lets Room store SourceLink as its constant's name; reading text that matches no constant throws.
 */
package com.cynolia.authenticator.authent.data.roomdb

import androidx.room.TypeConverter

class SourceLinkConverter {

    @TypeConverter
    fun fromSourceLink(value: SourceLink): String {
        return value.name
    }

    @TypeConverter
    fun toSourceLink(value: String): SourceLink {
        return SourceLink.valueOf(value)
    }
}
