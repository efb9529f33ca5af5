/*
 * Converts between Date and epoch-millisecond Long for Room columns, passing null through in both
 * directions; for example, 1000L becomes new Date(1000).
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.TypeConverter;

import java.util.Date;

public final class DatabaseTypeConverters {
  @TypeConverter
  public static Date fromTimestamp(Long value) {
    return value == null ? null : new Date(value)
    ;
  }

  @TypeConverter
  public static Long dateToTimestamp(Date date) {
    return date == null ? null : date.getTime();
  }

}
