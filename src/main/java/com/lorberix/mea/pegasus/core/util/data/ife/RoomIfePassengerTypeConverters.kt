/*
 * Stores a list of RoomIfePassenger in one Room text column as JSON and rebuilds it on read; one
 * Gson instance serves both directions.
 */
package com.lorberix.mea.pegasus.core.util.data.ife

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ife.data.RoomIfePassenger

class RoomIfePassengerTypeConverters {
    private val gson = Gson()

    @TypeConverter
    fun serializePassengers(value: List<RoomIfePassenger>?): String? {
        // Giving the list type makes Gson choose its collection adapter from this declared type,
        // not from the runtime value.
        val type = object : TypeToken<List<RoomIfePassenger>>() {}.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun deserializePassengers(value: String?): List<RoomIfePassenger> {
        val type = object : TypeToken<List<RoomIfePassenger>>() {}.type
        return gson.fromJson(value, type)
    }
}
