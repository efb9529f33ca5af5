/*
 * Converts a single PortLocation and lists of them to JSON text and back for Room storage, all
 * through the converter's own Gson instance. Single values are mapped by class and lists by a
 * TypeToken.
 */
package com.lorberix.mea.pegasus.core.util.data.portmatrix

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.destination.PortLocation

class RoomPortLocationTypeConverters {
    private val gson = Gson()

    @TypeConverter
    fun serializePortLocation(value: PortLocation?): String {
        return gson.toJson(value, PortLocation::class.java)
    }

    @TypeConverter
    fun serializePortLocationList(value: List<PortLocation>?): String {
        val type = object : TypeToken<List<PortLocation>>(){}.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun deserializePortLocation(value: String): PortLocation? {
        // The text must hold a JSON object that fits PortLocation; the text null yields null.
        return gson.fromJson(value, PortLocation::class.java)
    }

    @TypeConverter
    fun deserializePortLocationList(value: String): List<PortLocation> {
        val type = object : TypeToken<List<PortLocation>>(){}.type
        return gson.fromJson(value, type)
    }
}
