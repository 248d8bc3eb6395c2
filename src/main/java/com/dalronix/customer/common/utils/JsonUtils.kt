package com.dalronix.customer.common.utils

import com.google.gson.Gson
import com.google.gson.JsonIOException

object JsonUtils {
    private val gson = Gson()

    /** [value] as JSON text, or null when it cannot be written as JSON. */
    fun convertToJsonString(value: Any?): String? =
        try {
            gson.toJson(value)
        } catch (e: JsonIOException) {
            null
        }
}
