/*
 * UserProductRepository is implemented as a thin layer over UserProductApi for loading a product
 * form, saving a product, uploading and deleting product images, and deleting a product. Each call
 * goes through online, which switches to the injected dispatcher and checks InternetSource before
 * calling the API. The repository keeps no state of its own.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.data.sources.api.UserProductApi
import com.dalronix.customer.data.sources.internet.InternetSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.SaveUserProductEntity
import com.dalronix.customer.domain.entities.UserProductDetailEntity
import com.dalronix.customer.domain.entities.UserProductImageEntity
import com.dalronix.customer.domain.entities.UserSaveProductFormEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call checks connectivity first and returns N002 offline; otherwise the API's result.
 */
class UserProductRepositoryImpl(
    private val userProductApi: UserProductApi,
    private val internetSource: InternetSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserProductRepository {
    /**
     * The API is called only when InternetSource reports a connection. Otherwise the block is
     * skipped and Failure N002 is returned, so no partial upload or delete is started offline.
     */
    private suspend fun <T> online(block: suspend () -> AppResult<T>): AppResult<T> = withContext(dispatcher) {
        if (!internetSource.getInternetStatus()) AppResult.Failure(AppError("N002")) else block()
    }

    /**
     * Both ids may be null, and they are handed to the API unchanged.
     */
    override suspend fun getUserProductForm(userProductId: String?, categoryId: String?): AppResult<UserProductDetailEntity> =
        online { userProductApi.getUserProductForm(userProductId, categoryId) }

    override suspend fun saveUserProduct(userSaveProductFormEntity: UserSaveProductFormEntity): AppResult<SaveUserProductEntity> =
        online { userProductApi.saveUserProduct(userSaveProductFormEntity) }

    /**
     * The image is referenced by its uri string, and every identifier is forwarded to the API in
     * the same order.
     */
    override suspend fun uploadUserProductImage(
        uri: String,
        userProductId: String,
        fieldId: String,
        sectionId: Int,
        categoryId: String,
        imageType: String,
        imageId: String
    ): AppResult<UserProductImageEntity> =
        online { userProductApi.uploadUserProductImage(uri, userProductId, fieldId, sectionId, categoryId, imageType, imageId) }

    override suspend fun deleteUserProductImage(imageId: String): AppResult<Unit> =
        online { userProductApi.deleteUserProductImage(imageId) }

    override suspend fun deleteUserProduct(productId: String): AppResult<Unit> =
        online { userProductApi.deleteUserProduct(productId) }
}
