/*
 * Fetches the variants for a JAN code and store through callApi, and maps each response item to a
 * QRProductEntity.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.sources.api.DalronixAppService
import com.dalronix.customer.data.sources.api.callApi
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.QRProductEntity

class ProductRepositoryImpl(
    private val authSource: AuthSource,
    private val apiService: DalronixAppService
) : ProductRepository {
    /**
     * Missing strings become empty, missing image lists become empty lists and a missing price
     * becomes 0, while model and colorCode stay nullable. A null variants list gives an empty
     * result, and a variant with no title or price maps to title "" and price 0.
     */
    override suspend fun getQRProductVariants(janCode: String, storeCode: String): AppResult<List<QRProductEntity>> =
        callApi(authSource, {
            apiService.getQRProductVariants(ApiUrlBuilder.getQRProductVariantsUrl(), it, janCode, storeCode)
        }) { response ->
            response.variants.orEmpty().map {
                QRProductEntity(
                    productId = it.productId.orEmpty(), janCode = it.janCode.orEmpty(), title = it.title.orEmpty(),
                    description = it.description.orEmpty(), model = it.model, colorCode = it.colorCode,
                    price = it.price ?: 0, productImagesLg = it.imagesLg.orEmpty(),
                    productImagesMd = it.imagesMd.orEmpty(), productImagesSm = it.imagesSm.orEmpty()
                )
            }
        }
}
