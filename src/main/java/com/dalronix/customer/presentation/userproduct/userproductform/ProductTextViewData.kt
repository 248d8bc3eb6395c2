/*
 * Carries one text field of the user product form: id, title, hint, current value, text type data,
 * question mark entity and mandatory and disabled flags.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import com.dalronix.customer.domain.entities.QuestionMarkEntity
import com.dalronix.customer.domain.entities.TypeEntity

/**
 * typeData and isDisable are vars that can change in place, yet still count toward equals and
 * hashCode.
 */
data class ProductTextViewData(
    val fieldId: String,
    val title: String,
    val hint: String,
    val fieldValue: String,
    var typeData: TypeEntity.TextViewType,
    val questionMark: QuestionMarkEntity,
    val isMandatory: Boolean,
    var isDisable: Boolean,
)
