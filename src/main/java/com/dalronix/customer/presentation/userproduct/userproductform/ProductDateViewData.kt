/*
 * Carries the display state of one date field in the product form.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import com.dalronix.customer.domain.entities.QuestionMarkEntity
import com.dalronix.customer.domain.entities.TypeEntity

/**
 * isFilled defaults from typeData.fieldValue, not fieldValue, and is computed once; reassigning
 * typeData later does not refresh it.
 */
data class ProductDateViewData(
    val fieldId: String,
    val title: String,
    val fieldValue: String,
    var typeData: TypeEntity.DateType,
    var isDisable: Boolean,
    val questionMark: QuestionMarkEntity,
    val isMandatory: Boolean,
    var isFilled: Boolean = typeData.fieldValue.length > 0
)
