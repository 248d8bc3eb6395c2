/*
 * Carries the display state of one editable text field in the product form.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import com.dalronix.customer.domain.entities.QuestionMarkEntity
import com.dalronix.customer.domain.entities.TypeEntity

/**
 * Unlike the date and drop-down classes, isFilled defaults from this class's own fieldValue.
 * Because isDisable comes after it, callers who skip isFilled must pass isDisable by name.
 */
data class ProductEditTextViewData(
    val fieldId: String,
    val title: String,
    val hint: String,
    var fieldValue: String,
    var typeData: TypeEntity.EditTextType,
    val isMandatory: Boolean,
    val questionMark: QuestionMarkEntity,
    var isFilled: Boolean = fieldValue.length > 0,
    var isDisable: Boolean
)
