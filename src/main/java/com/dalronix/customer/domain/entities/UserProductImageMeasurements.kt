package com.dalronix.customer.domain.entities

/**
 * One measurement (such as height) of an image section. fieldValue, isFieldUpdated and isFilled
 * change as the user edits the form.
 */
data class UserProductImageMeasurements(
    val fieldId: String,
    val title: String,
    val hint: String,
    var fieldValue: String,
    val isMandatory: Boolean,
    var isFieldUpdated: Boolean,
    var isFilled: Boolean
)
