package com.dalronix.customer.presentation.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the user-product form: a new product of [categoryId], or the saved product
 * [userProductId]. [parentCategoryId] is the category the user came from.
 */
@Parcelize
data class ProductFormNavParams(
    val isDalronixProduct: Boolean = false,
    val categoryId: String? = null,
    val userProductId: String? = null,
    val parentCategoryId: String? = null,
) : Parcelable
