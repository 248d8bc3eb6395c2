/*
 * Room calls these converters to store each floor list as Gson JSON text and to read it back. A
 * null list is written as a null column, and a null column reads back as an empty list, so a null
 * list does not survive a round trip.
 */
package com.dalronix.customer.common.utils

import androidx.room.TypeConverter
import com.dalronix.customer.domain.entities.FloorConfigEntity
import com.dalronix.customer.domain.entities.FloorEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores the floor lists of the store tables as JSON text. A NULL column reads back as an empty
 * list.
 */
object RoomConverters {
    /**
     * One Gson instance serves all four converters.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromFloorEntity(list: List<FloorEntity>?): String? = list?.let { gson.toJson(it) }

    /**
     * The anonymous TypeToken keeps the element type, so Gson builds FloorEntity objects instead
     * of generic maps.
     */
    @TypeConverter
    fun toFloorEntity(value: String?): List<FloorEntity> =
        value?.let { gson.fromJson<List<FloorEntity>>(it, object : TypeToken<List<FloorEntity>>() {}.type) }
            ?: emptyList()

    @TypeConverter
    fun fromFloorConfigEntity(list: List<FloorConfigEntity>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun toFloorConfigEntity(value: String?): List<FloorConfigEntity> =
        value?.let { gson.fromJson<List<FloorConfigEntity>>(it, object : TypeToken<List<FloorConfigEntity>>() {}.type) }
            ?: emptyList()
}
