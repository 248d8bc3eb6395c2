/*
 * Fetches a user's product categories, their products and a purchase-history flag, and sends two
 * status updates, all through DalronixAppService. Every public method follows the same sequence.
 * It gets tokens from AuthSource, returning early on failure. It then builds the URL and JSON
 * headers, makes the call and catches any exception. The response and exception go together to
 * ErrorMapper.checkAndMapError, which yields a RetrofitResult. The two private mappers turn
 * response models into domain entities, replacing absent fields with empty strings, zeros, false
 * or empty lists. The class keeps no mutable state between calls, so the methods can be called in
 * any order.
 */
package com.dalronix.customer.data.sources.api

import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.ErrorMapper
import com.dalronix.customer.data.sources.api.model.response.PurchasedHistoryResponse
import com.dalronix.customer.data.sources.api.model.response.UserProductCategoryWithTypeResponse
import com.dalronix.customer.data.sources.api.model.response.UserProductResponse
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.RetrofitResult
import com.dalronix.customer.domain.entities.CategoryEntity
import com.dalronix.customer.domain.entities.UserProductCategoryDetailEntity
import com.dalronix.customer.domain.entities.UserProductCategoryEntity
import com.dalronix.customer.domain.entities.UserProductCouponDetailEntity
import com.dalronix.customer.domain.entities.UserProductEntity
import com.dalronix.customer.domain.entities.UserProductEntityDetailEntity
import com.dalronix.customer.domain.enums.ProductCategoryTag
import com.dalronix.customer.domain.enums.UserProductStateType
import retrofit2.Response

/**
 * Holds only the two injected collaborators, so each call reads fresh tokens from authSource
 * instead of caching them.
 */
class UserProductCategoryWithTypeApiImpl(
    private val authSource: AuthSource,
    private val apiService: DalronixAppService
) : UserProductCategoryWithTypeApi {

    /**
     * Sends categoryTag to the category endpoint and returns the body converted by
     * userProductCategoryEntityMapper.
     */
    override suspend fun getUserProductCategoriesWithType(categoryTag: String): AppResult<UserProductCategoryDetailEntity> {
        // A token failure is returned unchanged as this method's result, so no request is made
        // without an access token and session id.
        val (accessToken, sessionId) = when (val result = authSource.getTokens()) {
            is AppResult.Failure -> return result
            is AppResult.Success -> result.data
        }
        // Left null when the call throws, so exactly one of result or exception carries the
        // outcome when both reach ErrorMapper.
        var result: Response<UserProductCategoryWithTypeResponse>?
        var exception: Exception? = null
        // URL and header building are inside the try as well, so an exception from them is also
        // routed through ErrorMapper.
        try {
            val url: String = ApiUrlBuilder.getUserProductCategoryUrl()
            val headers =
                DefaultHeaderBuilder.getDefaultHeadersWithContentType(ContentType.JSON, accessToken, sessionId)
            result = apiService.getUserProductCategoriesWithType(url, headers, categoryTag)
        } catch (e: Exception) {
            exception = e
            result = null
        }
        // ErrorMapper decides between success and failure from the response and the caught
        // exception together; this method only unpacks its verdict.
        return when (val errorResult = ErrorMapper.checkAndMapError(result, exception)) {
            is RetrofitResult.Success -> {
                // A success with no data is still reported as a failure, using the fixed code
                // "N001", so callers never get a Success without a mapped entity.
                errorResult.data?.let { response ->
                    AppResult.Success(userProductCategoryEntityMapper(response))
                } ?: AppResult.Failure(AppError("N001"))
            }

            is RetrofitResult.Failure -> AppResult.Failure(errorResult.error)
        }
    }

    /**
     * Same sequence as the category call, but categoryId goes into the URL rather than the call
     * arguments.
     */
    override suspend fun getUserProducts(categoryId: String): AppResult<UserProductEntityDetailEntity>{
        val (accessToken, sessionId) = when (val result = authSource.getTokens()) {
            is AppResult.Failure -> return result
            is AppResult.Success -> result.data
        }
        var result: Response<UserProductResponse>?
        var exception: Exception? = null
        try {
            val url: String = ApiUrlBuilder.getUserProductUrl(categoryId)
            val headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                ContentType.JSON,
                accessToken,
                sessionId
            )
            result = apiService.getUserProducts(url, headers)
        } catch (e: Exception) {
            exception = e
            result = null
        }
        return when (val errorResult = ErrorMapper.checkAndMapError(result, exception)) {
            is RetrofitResult.Success -> {
                // Conversion happens only after ErrorMapper reports success; deleted products are
                // dropped in userProductEntityMapper, not here.
                errorResult.data?.let { response ->
                    AppResult.Success(userProductEntityMapper(response))
                } ?: AppResult.Failure(AppError("N001"))
            }

            is RetrofitResult.Failure -> AppResult.Failure(errorResult.error)
        }
    }

    /**
     * Returns the data field of the response directly, with no mapper.
     */
    override suspend fun getPurchasedHistoryStatus(): AppResult<Boolean> {
        val (accessToken, sessionId) = when (val result = authSource.getTokens()) {
            is AppResult.Failure -> return result
            is AppResult.Success -> result.data
        }
        var result: Response<PurchasedHistoryResponse>?
        var exception: Exception? = null
        try {
            val url: String = ApiUrlBuilder.getPurchasedHistoryUrl()
            val headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                ContentType.JSON,
                accessToken,
                sessionId
            )
            result = apiService.getPurchasedHistoryStatus(url, headers)
        } catch (e: Exception) {
            exception = e
            result = null
        }
        return when (val errorResult = ErrorMapper.checkAndMapError(result, exception)) {
            is RetrofitResult.Success -> {
                // Only a null response body leads to "N001" here; the response's data field is
                // used as it stands.
                errorResult.data?.let { response ->
                    AppResult.Success(response.data)
                } ?: AppResult.Failure(AppError("N001"))
            }

            is RetrofitResult.Failure -> AppResult.Failure(errorResult.error)
        }
    }

    /**
     * The endpoint returns no body model, so success carries Unit.
     */
    override suspend fun updatePurchasedHistoryStatus(): AppResult<Unit> {
        val (accessToken, sessionId) = when (val result = authSource.getTokens()) {
            is AppResult.Failure -> return result
            is AppResult.Success -> result.data
        }
        var result: Response<Unit>?
        var exception: Exception? = null
        try {
            val url: String = ApiUrlBuilder.updatePurchasedHistoryStatusUrl()
            val headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                ContentType.JSON,
                accessToken,
                sessionId
            )
            result = apiService.updatePurchasedHistoryStatus(url, headers)
        } catch (e: Exception) {
            exception = e
            result = null
        }
        return when (val errorResult = ErrorMapper.checkAndMapError(result, exception)) {
            is RetrofitResult.Success -> {
                // Whether a Unit body counts as present depends on what ErrorMapper puts in data.
                // A null value here still becomes "N001" even when the HTTP call itself succeeded.
                errorResult.data?.let { response ->
                    AppResult.Success(response)
                } ?: AppResult.Failure(AppError("N001"))
            }

            is RetrofitResult.Failure -> AppResult.Failure(errorResult.error)
        }
    }

    /**
     * Same flow as updatePurchasedHistoryStatus, against the virtual home status URL.
     */
    override suspend fun updateVirtualHomeStatus(): AppResult<Unit> {
        val (accessToken, sessionId) = when (val result = authSource.getTokens()) {
            is AppResult.Failure -> return result
            is AppResult.Success -> result.data
        }
        var response: Response<Unit>?
        var exception: Exception? = null
        try {
            val url: String = ApiUrlBuilder.updateVirtualHomeStatusUrl()
            val headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                ContentType.JSON,
                accessToken,
                sessionId
            )
            response = apiService.updateVirtualHomeStatus(url, headers)
        } catch (e: Exception) {
            exception = e
            response = null
        }
        return when (val errorResult = ErrorMapper.checkAndMapError(response, exception)) {
            is RetrofitResult.Success -> {
                errorResult.data?.let { data ->
                    AppResult.Success(data)
                } ?: AppResult.Failure(AppError("N001"))
            }

            is RetrofitResult.Failure -> AppResult.Failure(errorResult.error)
        }
    }

    /**
     * Builds the product detail entity from purchasedProduct. When purchasedProduct is null, the
     * result has an empty category name, all coupon flags false and an empty product list.
     */
    private fun userProductEntityMapper(userProductResponse: UserProductResponse): UserProductEntityDetailEntity {
        return UserProductEntityDetailEntity(
            categoryName = userProductResponse.purchasedProduct?.categoryName.orEmpty(),
            userProductCouponDetailEntity = UserProductCouponDetailEntity(
                showCouponCard = userProductResponse.purchasedProduct?.showCouponCard ?: false,
                showCouponIconForManualRegn = userProductResponse.purchasedProduct?.showCouponIconForManualRegn
                    ?: false,
                showManualRegnButton = userProductResponse.purchasedProduct?.showManualRegnButton
                    ?: false,
                hasSubCategory = userProductResponse.purchasedProduct?.hasSubCategory ?: false
            ),
            userProductListEntity = userProductResponse.purchasedProduct?.productList
                ?.filter { it.isProductDeleted == false }
                ?.map { userProduct ->
                    UserProductEntity(
                        userProductId = userProduct.productId.orEmpty(),
                        categoryId = userProduct.categoryId.orEmpty(),
                        categoryName = userProduct.categoryName.orEmpty(),
                        productName = userProduct.productName.orEmpty(),
                        categoryCode = userProduct.categoryCode.orEmpty(),
                        manufacturerName = userProduct.manufacturerName.orEmpty(),
                        modelName = userProduct.modelName.orEmpty(),
                        mdIconUrl = userProduct.iconUrlList?.firstOrNull().orEmpty(),
                        purchasedDate = userProduct.createdAt.orEmpty(),
                        isCouponAvailable = userProduct.isCouponAvailable ?: false,
                        isDalronixProduct = userProduct.isDalronixProduct ?: false,
                        userProductStateType = UserProductStateType.getUserProductStateType(
                            userProduct.productType.orEmpty()
                        )
                    )
                } ?: emptyList()
        )
    }

    /**
     * Builds the category detail entity. A null details block gives zero resolutions, an empty
     * base URL, empty furniture and category lists, and false flags.
     */
    private fun userProductCategoryEntityMapper(
        response: UserProductCategoryWithTypeResponse
    ): UserProductCategoryDetailEntity {
        val details = response.userProductCategoryWithTypeDetails
        return UserProductCategoryDetailEntity(
            virtualHomeResX = details?.virtualHomeResX ?: 0,
            virtualHomeResY = details?.virtualHomeResY ?: 0,
            virtualHomeBaseUrl = details?.virtualHomeBaseUrl.orEmpty(),
            furnitureImageList = details?.furnitureImageList.orEmpty(),
            hasVirtualHomeIcon = details?.hasVirtualHomeIcon ?: false,
            userCategoryCouponDetailEntity = UserProductCouponDetailEntity(
                showCouponCard = details?.showCouponCard ?: false,
                showCouponIconForManualRegn = details?.showCouponIconForManualRegn ?: false
            ),
            userProductCategoryEntity = details?.userProductCategoryWithTypeList.orEmpty().map {
                // Each category entry maps one to one with no filtering, so the entity list
                // matches the response list in order and length.
                UserProductCategoryEntity(
                    categoryEntity = CategoryEntity(
                        categoryId = it.categoryId.orEmpty(),
                        categoryName = it.categoryName.orEmpty(),
                        categoryCode = it.categoryCode.orEmpty(),
                        mdIconUrl = it.iconUrlList?.firstOrNull().orEmpty()
                    ),
                    hasSubCategory = it.hasSubCategory ?: false,
                    isCouponAvailable = it.isCouponAvailable ?: false,
                    isCategoryClickable = it.isCategoryClickable ?: false,
                    virtualHomeIcon = it.virtualHomeIcon.orEmpty(),
                    userProductType = ProductCategoryTag.getUserProductCategoryType(it.userProductType.orEmpty())
                )
            }
        )
    }
}
