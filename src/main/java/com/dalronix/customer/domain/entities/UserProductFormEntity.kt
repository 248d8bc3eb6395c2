package com.dalronix.customer.domain.entities

import com.dalronix.customer.domain.enums.UserProductViewType

/**
 * One field of the product form; typeData is the TypeEntity subclass that fieldType names.
 */
data class UserProductFormEntity(
    val fieldId: String,
    val title: String,
    val isMandatory: Boolean,
    val isDisable: Boolean,
    val questionMark: QuestionMarkEntity,
    val fieldType: UserProductViewType,
    val typeData: TypeEntity,
    val imageMeasurements: List<UserProductImageMeasurements>
)
