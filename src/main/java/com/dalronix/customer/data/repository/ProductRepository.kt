package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.QRProductEntity

interface ProductRepository {
    /**
     * Every variant, in the store, of the product the JAN code names.
     */
    suspend fun getQRProductVariants(janCode: String, storeCode: String): AppResult<List<QRProductEntity>>
}
