/*
 * Implements QRProductUseCase by passing the JAN code and store code to ProductRepository and
 * returning its AppResult list of variants unchanged.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.ProductRepository
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.QRProductEntity

class QRProductUseCaseImpl(
    private val productRepository: ProductRepository
) : QRProductUseCase {
    override suspend fun getQRProductVariants(janCode: String, storeCode: String): AppResult<List<QRProductEntity>> =
        productRepository.getQRProductVariants(janCode, storeCode)
}
