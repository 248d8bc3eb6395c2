/*
 * Declares the suspend contract for loading a product form, saving it, uploading and deleting its
 * images, and deleting the product. Each result comes back wrapped in AppResult, so callers handle
 * success and failure through one type.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.SaveUserProductEntity
import com.dalronix.customer.domain.entities.UserProductDetailEntity
import com.dalronix.customer.domain.entities.UserProductImageEntity
import com.dalronix.customer.domain.entities.UserSaveProductFormEntity

interface UserProductRepository {
    /**
     * Both ids are nullable, so callers may request a form with either one, both, or neither.
     */
    suspend fun getUserProductForm(
        userProductId: String?,
        categoryId: String?
    ): AppResult<UserProductDetailEntity>
    suspend fun saveUserProduct(userSaveProductFormEntity: UserSaveProductFormEntity): AppResult<SaveUserProductEntity>

    /**
     * The image is placed by product, field, section, category, type and image id. sectionId is
     * the only Int among these; the rest are Strings, and uri is passed as a plain String.
     */
    suspend fun uploadUserProductImage(
        uri: String,
        userProductId: String,
        fieldId: String,
        sectionId: Int,
        categoryId: String,
        imageType: String,
        imageId: String
    ): AppResult<UserProductImageEntity>

    suspend fun deleteUserProductImage(imageId: String): AppResult<Unit>

    suspend fun deleteUserProduct(productId: String): AppResult<Unit>
}
