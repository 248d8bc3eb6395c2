/*
 * Declares the user-product operations: loading a product form, uploading and deleting product
 * images, saving a filled form and deleting a product. Each result is wrapped in AppResult.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.SaveUserProductEntity
import com.dalronix.customer.domain.entities.UserProductDetailEntity
import com.dalronix.customer.domain.entities.UserProductImageEntity
import com.dalronix.customer.domain.entities.UserSaveProductFormEntity

interface UserProductUseCase {
    /**
     * Both ids accept null, and what a null id means is left to the implementation.
     */
    suspend fun getUserProductForm(userProductId : String?,categoryId : String?): AppResult<UserProductDetailEntity>

    suspend fun uploadUserProductImage(
        uri: String,
        userProductId: String,
        fieldId: String,
        sectionId: Int,
        categoryId: String,
        imageType: String,
        imageId: String
    ): AppResult<UserProductImageEntity>

    suspend fun saveUserProduct(
        userSaveProductFormEntity: UserSaveProductFormEntity
    ): AppResult<SaveUserProductEntity>

    suspend fun deleteUserProductImage(
        imageId: String
    ):
            AppResult<Unit>

    suspend fun deleteUserProduct(
        userProductId: String
    ):
            AppResult<Unit>
}
