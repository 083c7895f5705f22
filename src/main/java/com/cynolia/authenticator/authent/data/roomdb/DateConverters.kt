/*
 * Lets Room store Date columns as epoch-millisecond Long values and read them back, keeping null
 * as null.
 */
package com.cynolia.authenticator.authent.data.roomdb

import androidx.room.TypeConverter
import java.util.Date

class DateConverters {

    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun toDate(dateLong: Long?): Date? {
        return dateLong?.let { Date(it) }
    }
}
