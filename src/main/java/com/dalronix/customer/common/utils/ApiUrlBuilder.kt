/*
 * Builds every server URL as baseUrl plus "api/v1/" plus a resource path. Caller-given ids, codes
 * and keys are percent-encoded, so a slash or space in them cannot change the path. The auth and
 * KeyCloak URL builders read the same baseUrl, so setting it once moves every request.
 */
package com.dalronix.customer.common.utils

import java.net.URLEncoder

/**
 * URLs of the app server. Every URL starts from [baseUrl], which the start code sets from the
 * string resource app_server_base_url (the one setting that says where the server runs).
 */
object ApiUrlBuilder {
    var baseUrl: String = "http://127.0.0.1:8095/"
        set(value) {
            // Appends the slash only when missing, so bases ".../app" and ".../app/" both give
            // ".../app/api/v1/stores".
            field = if (value.endsWith("/")) value else "$value/"
        }

    /**
     * Joins with no separator, which is why the setter must keep the trailing slash.
     */
    private fun api(path: String) = "${baseUrl}api/v1/$path"

    /**
     * URLEncoder uses form encoding: a space becomes "+" and "/" becomes "%2F", so an id "a b/c"
     * gives "a+b%2Fc".
     */
    internal fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    fun getStoreUrl() = api("stores")
    fun getStoreCategoryUrl(storeCode: String) = api("stores/${encode(storeCode)}/categories")
    fun getStoreBeaconUrl(storeCode: String) = api("stores/${encode(storeCode)}/beacons")
    fun getStoreCategorySearchUrl() = api("categories/search")
    fun getStoreRegionUrl() = api("stores/region")
    fun getRegionsUrl() = api("regions")
    fun getStoreSearchUrl() = api("stores/search")
    fun getCategorySearchAuditLogUrl() = api("categories/search/audit-log")
    fun getClearPastStoreUrl() = api("stores/clear-past")
    fun getStoreConfigUrl() = api("stores/config")

    fun createHelpUrl() = api("help")
    fun updateHelpStatusUrl(helpId: String) = api("help/${encode(helpId)}/status")
    fun getLastHelpUrl() = api("help/last")
    /**
     * Here helpId goes into the query string rather than the path.
     */
    fun getHelpCategories(helpId: String) = api("help/categories?helpId=${encode(helpId)}")
    fun getSurveyUrl() = api("surveys")

    fun getUserProductForm() = api("user-products/form")
    fun userProductUploadImage() = api("user-products/images")
    /**
     * A null imageId becomes empty, giving a URL that ends in "images/".
     */
    fun deleteUserProductImageUrl(imageId: String?) = api("user-products/images/${encode(imageId.orEmpty())}")
    fun saveUserProductUrl() = api("user-products")
    /**
     * Returns the same URL as saveUserProductUrl.
     */
    fun userProductDeleteUrl() = api("user-products")
    fun getUserProductCategoryUrl() = api("user-products/categories")
    fun getUserProductUrl(categoryId: String) = api("user-products/categories/${encode(categoryId)}/products")
    fun getPurchasedHistoryUrl() = api("user-products/purchased-history")
    fun updatePurchasedHistoryStatusUrl() = api("user-products/purchased-history/status")
    fun updateVirtualHomeStatusUrl() = api("user-products/virtual-home/status")

    fun getAppConfigurationUrl() = api("app-config")
    fun getDeviceUrl(deviceId: String) = api("devices/${encode(deviceId)}")
    fun getUserDetailUrl() = api("users/me")
    fun getUserProductSubCategoryUrl(categoryId: String) = api("user-products/categories/${encode(categoryId)}/sub-categories")
    fun getQRProductVariantsUrl() = api("products/variants")
    fun getCartUrl() = api("cart")
    fun getActiveOrderUrl() = api("orders/active")
    fun getOrderUrl() = api("orders")
}
