/*
 * Declares the user-product form calls: read a form, upload and delete its images, save it, and
 * delete a product; most ids are nullable.
 */
package com.dalronix.customer.data.sources.api

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.SaveUserProductEntity
import com.dalronix.customer.domain.entities.UserProductDetailEntity
import com.dalronix.customer.domain.entities.UserProductImageEntity
import com.dalronix.customer.domain.entities.UserSaveProductFormEntity

interface UserProductApi {
    suspend fun getUserProductForm(userProductId: String?, categoryId: String?): AppResult<UserProductDetailEntity>
    /**
     * uri is a plain String, and sectionId is the only non-null placement value, as in
     * ProductImageRequest.
     */
    suspend fun uploadUserProductImage(
        uri: String,
        userProductId: String?,
        fieldId: String?,
        sectionId: Int,
        categoryId: String?,
        imageType: String?,
        imageId: String?
    ): AppResult<UserProductImageEntity>
    suspend fun saveUserProduct(userSaveProductFormEntity: UserSaveProductFormEntity): AppResult<SaveUserProductEntity>
    suspend fun deleteUserProductImage(imageId: String?): AppResult<Unit>
    suspend fun deleteUserProduct(productId: String?): AppResult<Unit>
}
