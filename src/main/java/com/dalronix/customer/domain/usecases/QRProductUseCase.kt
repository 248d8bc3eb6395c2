/*
 * Use case contract that looks up a product's variants by JAN code within one store.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.QRProductEntity

interface QRProductUseCase {
    suspend fun getQRProductVariants(janCode: String, storeCode: String): AppResult<List<QRProductEntity>>
}
