/*
 * Gson shapes for store categories, beacons, category search hits, regions, stores per region and
 * store configurations, each under the JSON key data.
 */
package com.dalronix.customer.data.sources.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Responses of the store endpoints. Fields are nullable because Gson leaves absent keys null.
 */
data class StoreCategoryResponse(@field:SerializedName("data") val categories: List<StoreCategory>?) {
    data class StoreCategory(
        @field:SerializedName("categoryId") val categoryId: String?,
        @field:SerializedName("categoryName") val categoryName: String?
    )
}

data class StoreBeaconResponse(@field:SerializedName("data") val beacons: List<StoreBeacon>?) {
    /**
     * uuid is a String and major and minor are Ints, each null when absent.
     */
    data class StoreBeacon(
        @field:SerializedName("uuid") val uuid: String?,
        @field:SerializedName("major") val major: Int?,
        @field:SerializedName("minor") val minor: Int?
    )
}

data class CategorySearchResponse(@field:SerializedName("data") val categories: List<CategorySearch>?) {
    data class CategorySearch(
        @field:SerializedName("categoryId") val categoryId: String?,
        @field:SerializedName("categoryName") val categoryName: String?,
        @field:SerializedName("subCategory") val subCategory: String?
    )
}

/**
 * data is a bare list of region names, matching StoreApi.getRegions' List<String>.
 */
data class RegionResponse(@field:SerializedName("data") val regions: List<String>?)

data class StoreRegionResponse(@field:SerializedName("data") val stores: List<StoreRegion>?) {
    /**
     * The JSON key kanjiName lands in kanjiStoreName here but in storeName in StoreConfig;
     * renaming either Kotlin field leaves the key unchanged.
     */
    data class StoreRegion(
        @field:SerializedName("kanjiName") val kanjiStoreName: String?,
        @field:SerializedName("storeCode") val storeCode: String?
    )
}

data class StoreConfigResponse(@field:SerializedName("data") val configs: List<StoreConfig>?) {
    /**
     * floorCode is an Int paired with a mapId, and StoreApi.getStoreByMapId takes such an id.
     */
    data class FloorConfig(
        @field:SerializedName("floorCode") val floorCode: Int?,
        @field:SerializedName("mapId") val mapId: String?
    )

    /**
     * latitude and longitude are Doubles but radius is a Float; floors may be null.
     */
    data class StoreConfig(
        @field:SerializedName("storeCode") val storeCode: String?,
        @field:SerializedName("latitude") val latitude: Double?,
        @field:SerializedName("longitude") val longitude: Double?,
        @field:SerializedName("radius") val radius: Float?,
        @field:SerializedName("isBeaconEnable") val isBeaconEnable: Boolean?,
        @field:SerializedName("kanjiName") val storeName: String?,
        @field:SerializedName("floors") val floors: List<FloorConfig>?
    )
}
