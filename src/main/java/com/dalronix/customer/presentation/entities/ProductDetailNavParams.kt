/*
 * Parcelable arguments for a product detail screen: store, janCode, source screen and the user's
 * quantity.
 */
package com.dalronix.customer.presentation.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductDetailNavParams(
    val storeCode: String? = null,
    val janCode: String? = null,
    val fromScreen: String? = null,
    val userQuantity: Int? = null,
) : Parcelable
