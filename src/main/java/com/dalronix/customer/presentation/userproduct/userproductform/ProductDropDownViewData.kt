/*
 * Carries the display state of one drop-down field, including its hint, in the product form.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import com.dalronix.customer.domain.entities.QuestionMarkEntity
import com.dalronix.customer.domain.entities.TypeEntity

/**
 * An empty typeData.fieldValue makes isFilled default to false, and any text, such as "a", makes
 * it true.
 */
data class ProductDropDownViewData(
    val fieldId: String,
    val title: String,
    val fieldValue: String,
    val hint: String,
    var typeData: TypeEntity.DropDownType,
    var isDisable: Boolean,
    val questionMark: QuestionMarkEntity,
    val isMandatory: Boolean,
    var isFilled: Boolean = typeData.fieldValue.length > 0
)
