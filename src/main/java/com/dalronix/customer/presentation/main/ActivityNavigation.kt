/*
 * Parcelable targets that are put into an Intent extra and read back by MainActivity, which hands
 * them to its navigator. Subtypes that take parameters give them defaults, so callers may pass
 * none.
 */
package com.dalronix.customer.presentation.main

import android.os.Parcelable
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.entities.ProductCategoryNavParams
import kotlinx.parcelize.Parcelize

/**
 * The screen MainActivity opens when another activity starts it through
 * MainActivity.getNavigationIntent.
 */
sealed class ActivityNavigation : Parcelable {
    @Parcelize
    data class Error(val errorNavParams: ErrorNavParams) : ActivityNavigation()

    @Parcelize
    data object OutOfService : ActivityNavigation()

    @Parcelize
    data object Scan : ActivityNavigation()

    @Parcelize
    data class StoreMap(val mapNavParams: MapNavParams = MapNavParams()) : ActivityNavigation()

    @Parcelize
    data class StoreSelection(val mapNavParams: MapNavParams = MapNavParams()) : ActivityNavigation()

    @Parcelize
    data class MyAppliances(
        val productCategoryNavParams: ProductCategoryNavParams = ProductCategoryNavParams()
    ) : ActivityNavigation()
}
