/*
 * Converts passenger lists to JSON text and back with Gson, so Room can keep them in one column;
 * each call creates a new Gson instance.
 */
package com.lorberix.mea.pegasus.core.util.data.barcode

import androidx.room.TypeConverter
import app.barcode.RoomPGSPassenger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RoomPGSPassengerTypeConverters {
    @TypeConverter
    fun serializePassengerList(value: List<RoomPGSPassenger>?): String? {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun deserializePassengerList(value: String?): List<RoomPGSPassenger> {
        // The anonymous TypeToken subclass keeps the element type, so Gson rebuilds
        // RoomPGSPassenger objects rather than generic maps.
        val type = object : TypeToken<List<RoomPGSPassenger>>() {}.type
        return Gson().fromJson(value, type)
    }
}
