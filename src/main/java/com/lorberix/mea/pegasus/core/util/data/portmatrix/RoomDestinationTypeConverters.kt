/*
 * Lets Room keep the last searched ports in a single text column by turning the list into JSON and
 * back through one shared Gson instance.
 */
package com.lorberix.mea.pegasus.core.util.data.portmatrix

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.destination.LastSearchedPort

class RoomDestinationTypeConverters {
    private val gson = Gson()

    @TypeConverter
    fun serializeLastSearchedPorts(value: List<LastSearchedPort>?): String {
        val type = object : TypeToken<List<LastSearchedPort>>() {}.type
        // A null list is written as the text null, so this still returns a non-null String.
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun deserializeLastSearchedPorts(value: String): List<LastSearchedPort> {
        val type = object : TypeToken<List<LastSearchedPort>>() {}.type
        return gson.fromJson(value, type)
    }
}
