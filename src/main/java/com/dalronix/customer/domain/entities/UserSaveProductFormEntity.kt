package com.dalronix.customer.domain.entities

/**
 * What a form save sends; a null image list sends no image details.
 */
data class UserSaveProductFormEntity(
    val productId: String,
    val categoryId: String,
    val userSaveProductEntityList: List<UserSaveProductEntity>,
    val userProductImageDetailsList: List<UserProductImageDetails>?
)
