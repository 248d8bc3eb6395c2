/*
 * Implements the user-product operations by forwarding each call with its arguments unchanged to
 * the injected UserProductRepository and returning its AppResult as is. It adds no validation,
 * mapping or state, so failures and side effects all come from the repository.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.UserProductRepository
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.SaveUserProductEntity
import com.dalronix.customer.domain.entities.UserProductDetailEntity
import com.dalronix.customer.domain.entities.UserProductImageEntity
import com.dalronix.customer.domain.entities.UserSaveProductFormEntity

class UserProductUseCaseImpl(private val userProductRepository: UserProductRepository) :
    UserProductUseCase {
    override suspend fun getUserProductForm(userProductId : String?,categoryId : String?): AppResult<UserProductDetailEntity> {
        return userProductRepository.getUserProductForm(userProductId,categoryId)
    }

    /**
     * Seven arguments are forwarded by position in their declared order. Six of them are Strings,
     * so swapping two here would still compile but would send values into the wrong repository
     * parameters.
     */
    override suspend fun uploadUserProductImage(
        uri: String,
        userProductId: String,
        fieldId: String,
        sectionId: Int,
        categoryId: String,
        imageType: String,
        imageId: String
    ): AppResult<UserProductImageEntity> {
        return userProductRepository.uploadUserProductImage(
            uri,
            userProductId,
            fieldId,
            sectionId,
            categoryId,
            imageType,
            imageId
        )
    }

    override suspend fun saveUserProduct(userSaveProductFormEntity: UserSaveProductFormEntity):
            AppResult<SaveUserProductEntity>
    {
        return userProductRepository.saveUserProduct(userSaveProductFormEntity)
    }

    override suspend fun deleteUserProductImage(imageId: String):
            AppResult<Unit>
    {
        return userProductRepository.deleteUserProductImage(imageId)
    }

    /**
     * Deleting a product and deleting an image are separate calls. Nothing in this method removes
     * a product's images before the product itself is deleted.
     */
    override suspend fun deleteUserProduct(userProductId: String):
            AppResult<Unit>
    {
        return userProductRepository.deleteUserProduct(userProductId)
    }
}
