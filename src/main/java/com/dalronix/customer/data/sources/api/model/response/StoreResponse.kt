/*
 * Holds the store list response as Gson maps it: the top-level "data" array becomes a list of
 * Store entries. Each Store carries location, status, names and a nested list of Floor entries.
 * The field-targeted SerializedName annotations bind JSON keys to the backing fields, so Kotlin
 * property names can differ from the keys.
 */
package com.dalronix.customer.data.sources.api.model.response

import com.google.gson.annotations.SerializedName

data class StoreResponse(@field:SerializedName("data") val list: List<Store>?) {

    /**
     * Each property is nullable, so a key missing from the JSON leaves that field null; callers
     * must handle null rather than rely on defaults.
     */
    data class Floor(
        @field:SerializedName("floorCode") val floorCode: Int?,
        @field:SerializedName("floorName") val floorName: String?,
        @field:SerializedName("mapUrl") val mapUrl: String?,
        @field:SerializedName("mapId") val mapId: String?,
        @field:SerializedName("mapUrlResX") val mapResolutionX: Int?,
        @field:SerializedName("mapUrlResY") val mapResolutionY: Int?,
        @field:SerializedName("repairUrl") val repairMapUrl: String?,
        @field:SerializedName("hasCashier") val hasCashier: Boolean?
    )

    /**
     * The keys "kanjiName" and "juusho" map to kanjiStoreName and storeAddress, so code reads
     * those Kotlin names, not the JSON keys.
     */
    data class Store(
        @field:SerializedName("id") val storeId: String?,
        @field:SerializedName("latitude") val latitude: Double?,
        @field:SerializedName("longitude") val longitude: Double?,
        @field:SerializedName("radius") val radius: Float?,
        @field:SerializedName("version") val version: Int?,
        @field:SerializedName("isBeaconEnable") val isBeaconEnable: Boolean?,
        @field:SerializedName("isActive") val isActive: Boolean?,
        @field:SerializedName("kanjiName") val kanjiStoreName: String?,
        @field:SerializedName("juusho") val storeAddress: String?,
        @field:SerializedName("storeCode") val storeCode: String?,
        @field:SerializedName("floors") val floors: List<Floor>?
    )
}
