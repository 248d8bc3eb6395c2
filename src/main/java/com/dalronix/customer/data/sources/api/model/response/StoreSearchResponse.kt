/*
 * Holds store search results as Gson maps them: the "data" array becomes StoreSearch entries, each
 * with nullable kana name, kanji name and store code.
 */
package com.dalronix.customer.data.sources.api.model.response

import com.google.gson.annotations.SerializedName

data class StoreSearchResponse(@field:SerializedName("data") val storeResult: List<StoreSearch>?) {

    data class StoreSearch(
        @field:SerializedName("kanaName") val kanaStoreName: String?,
        @field:SerializedName("kanjiName") val kanjiStoreName: String?,
        @field:SerializedName("storeCode") val storeCode: String?
    )
}
