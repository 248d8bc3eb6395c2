/*
 * Parcelable arguments for opening a product category, with the screen it came from.
 */
package com.dalronix.customer.presentation.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductCategoryNavParams(
    val categoryId: String? = null,
    val fromScreen: String? = null,
) : Parcelable
