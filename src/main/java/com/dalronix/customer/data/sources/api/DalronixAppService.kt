/*
 * These are Retrofit suspend declarations. Each returns Response<T>, so an HTTP error status comes
 * back as a value for ErrorMapper, while a connection failure is thrown and caught in callApi.
 * @Url replaces the base URL with the given full address, and @HeaderMap adds every map entry as a
 * request header. The two token endpoints send form fields, most other writes send a JSON @Body,
 * lookups put their parameters in @Query, and one endpoint uploads a multipart image. Endpoints
 * returning Response<Unit> give callers no body data.
 */
package com.dalronix.customer.data.sources.api

import com.dalronix.customer.data.sources.api.model.request.AddCartRequest
import com.dalronix.customer.data.sources.api.model.request.CategorySearchAuditLogRequest
import com.dalronix.customer.data.sources.api.model.request.DeviceRequest
import com.dalronix.customer.data.sources.api.model.request.HelpRequest
import com.dalronix.customer.data.sources.api.model.request.SaveUserProductFormRequest
import com.dalronix.customer.data.sources.api.model.request.SurveyRequest
import com.dalronix.customer.data.sources.api.model.request.UpdateHelpStatusRequest
import com.dalronix.customer.data.sources.api.model.response.ActiveOrderResponse
import com.dalronix.customer.data.sources.api.model.response.AppConfigurationResponse
import com.dalronix.customer.data.sources.api.model.response.CartResponse
import com.dalronix.customer.data.sources.api.model.response.CategorySearchResponse
import com.dalronix.customer.data.sources.api.model.response.QRProductResponse
import com.dalronix.customer.data.sources.api.model.response.UserProductSubCategoryResponse
import com.dalronix.customer.data.sources.api.model.response.UserResponse
import com.dalronix.customer.data.sources.api.model.response.HelpCategoryResponse
import com.dalronix.customer.data.sources.api.model.response.HelpResponse
import com.dalronix.customer.data.sources.api.model.response.KeyCloakResponse
import com.dalronix.customer.data.sources.api.model.response.PurchasedHistoryResponse
import com.dalronix.customer.data.sources.api.model.response.RegionResponse
import com.dalronix.customer.data.sources.api.model.response.SaveUserProductResponse
import com.dalronix.customer.data.sources.api.model.response.StoreBeaconResponse
import com.dalronix.customer.data.sources.api.model.response.StoreCategoryResponse
import com.dalronix.customer.data.sources.api.model.response.StoreConfigResponse
import com.dalronix.customer.data.sources.api.model.response.StoreRegionResponse
import com.dalronix.customer.data.sources.api.model.response.StoreResponse
import com.dalronix.customer.data.sources.api.model.response.StoreSearchResponse
import com.dalronix.customer.data.sources.api.model.response.UserProductCategoryWithTypeResponse
import com.dalronix.customer.data.sources.api.model.response.UserProductFormResponse
import com.dalronix.customer.data.sources.api.model.response.UserProductImageResponse
import com.dalronix.customer.data.sources.api.model.response.UserProductResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app server and sign-in endpoints. Every call takes its full URL (from ApiUrlBuilder,
 * AuthUrlBuilder or KeyCloakUrlBuilder) and its headers (from DefaultHeaderBuilder).
 */
interface DalronixAppService {

    @FormUrlEncoded
    @POST
    suspend fun getAccessToken(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap requestBody: Map<String, String>
    ): Response<KeyCloakResponse>

    /**
     * Sends its fields as a form like getAccessToken; the response has no body to read.
     */
    @FormUrlEncoded
    @POST
    suspend fun logout(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap requestBody: Map<String, String>
    ): Response<Unit>

    /**
     * Fetches the store list.
     */
    @GET
    suspend fun getAllStore(
        @Url storeUrl: String,
        @HeaderMap headers: Map<String, String>
    ): Response<StoreResponse>

    @GET
    suspend fun getStoreByCode(
        @Url storeUrl: String,
        @HeaderMap headers: Map<String, String>,
        @Query("storeCode") storeCode: String? = null,
        @Query("mapId") mapId: String? = null
    ): Response<StoreResponse>

    @GET
    suspend fun getStoreCategories(
        @Url storeCategoryUrl: String,
        @HeaderMap headers: Map<String, String>
    ): Response<StoreCategoryResponse>

    @GET
    suspend fun getStoreBeacons(
        @Url storeBeaconUrl: String,
        @HeaderMap headers: Map<String, String>
    ): Response<StoreBeaconResponse>

    /**
     * Both query values are required; source is a plain string here, so the caller chooses its
     * text.
     */
    @GET
    suspend fun getStoreCategoriesBySearch(
        @Url categorySearchUrl: String,
        @HeaderMap headers: Map<String, String>,
        @Query("keyword") searchKeyword: String,
        @Query("source") source: String
    ): Response<CategorySearchResponse>

    @GET
    suspend fun getStoreByRegion(
        @Url storeRegionUrl: String,
        @HeaderMap headers: Map<String, String>,
        @Query("regionName") regionName: String
    ): Response<StoreRegionResponse>

    @GET
    suspend fun getRegions(
        @Url regionsUrl: String,
        @HeaderMap headers: Map<String, String>
    ): Response<RegionResponse>

    @GET
    suspend fun getStoreBySearch(
        @Url storeSearchUrl: String,
        @HeaderMap headers: Map<String, String>,
        @Query("keyword") keyword: String
    ): Response<StoreSearchResponse>

    /**
     * Sends a JSON body and expects no response body.
     */
    @POST
    suspend fun addCategorySearchAuditLog(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: CategorySearchAuditLogRequest
    ): Response<Unit>

    /**
     * A POST without a body, so any store information has to be carried in the URL.
     */
    @POST
    suspend fun clearPastStore(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @GET
    suspend fun getAllStoreConfig(
        @Url storeConfigUrl: String,
        @HeaderMap headers: Map<String, String>
    ): Response<StoreConfigResponse>

    /**
     * Creates a help request from a JSON body.
     */
    @POST
    suspend fun createHelp(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: HelpRequest
    ): Response<Unit>

    /**
     * Uses PUT with a JSON body to change an existing help request's status.
     */
    @PUT
    suspend fun updateHelpStatus(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: UpdateHelpStatusRequest
    ): Response<Unit>

    @GET
    suspend fun getLastHelp(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<HelpResponse>

    @GET
    suspend fun getHelpCategories(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<HelpCategoryResponse>

    @POST
    suspend fun submitSurvey(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: SurveyRequest
    ): Response<Unit>

    /**
     * Unlike the repository layer, both query values are non-null here, so null ids must be turned
     * into strings before this call.
     */
    @GET
    suspend fun getUserProductForm(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("userProductId") userProductId: String,
        @Query("categoryId") categoryId: String
    ): Response<UserProductFormResponse>

    @Multipart
    @POST
    suspend fun uploadUserProductImage(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part("request") request: RequestBody?,
        @Part image: MultipartBody.Part
    ): Response<UserProductImageResponse>

    @POST
    suspend fun saveUserProduct(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: SaveUserProductFormRequest
    ): Response<SaveUserProductResponse>

    /**
     * The image to delete is identified only by the URL.
     */
    @DELETE
    suspend fun deleteUserProductImage(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * A null productId leaves out the query parameter, so the URL alone must then identify the
     * product.
     */
    @DELETE
    suspend fun deleteUserProduct(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("productId") productId: String?
    ): Response<Unit>

    /**
     * The category tag is sent as a query parameter.
     */
    @GET
    suspend fun getUserProductCategoriesWithType(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("categoryTag") categoryTag: String
    ): Response<UserProductCategoryWithTypeResponse>

    @GET
    suspend fun getUserProducts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<UserProductResponse>

    /**
     * Reads the purchased-history status.
     */
    @GET
    suspend fun getPurchasedHistoryStatus(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<PurchasedHistoryResponse>

    /**
     * Both status updates are PUTs with no body, so the URL alone decides what changes.
     */
    @PUT
    suspend fun updatePurchasedHistoryStatus(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    @PUT
    suspend fun updateVirtualHomeStatus(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * The configuration that SessionRepositoryImpl saves into the session.
     */
    @GET
    suspend fun getAppConfiguration(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<AppConfigurationResponse>

    /**
     * Registers the device with a JSON body via PUT; deRegisterDevice removes it with a DELETE
     * that sends no body.
     */
    @PUT
    suspend fun registerDevice(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: DeviceRequest
    ): Response<Unit>

    @DELETE
    suspend fun deRegisterDevice(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>

    /**
     * The user details that UserRepositoryImpl combines with the session role.
     */
    @GET
    suspend fun getUserDetail(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<UserResponse>

    /**
     * The URL carries the category id, built by ApiUrlBuilder from categoryId.
     */
    @GET
    suspend fun getUserProductSubCategories(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<UserProductSubCategoryResponse>

    /**
     * Both janCode and storeCode are non-null query parameters.
     */
    @GET
    suspend fun getQRProductVariants(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("janCode") janCode: String,
        @Query("storeCode") storeCode: String
    ): Response<QRProductResponse>

    /**
     * Cart writes and reads share the same URL and differ only in HTTP method: POST with an
     * AddCartRequest here, GET in getCartProducts.
     */
    @POST
    suspend fun addCartItem(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: AddCartRequest
    ): Response<Unit>

    @GET
    suspend fun getCartProducts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<CartResponse>

    /**
     * Fetches the active order.
     */
    @GET
    suspend fun getActiveOrder(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<ActiveOrderResponse>

    /**
     * A POST with no body, so the order contents are not sent in this request.
     */
    @POST
    suspend fun placeOrder(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<Unit>
}
