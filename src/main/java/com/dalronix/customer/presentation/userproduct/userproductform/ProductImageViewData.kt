/*
 * Holds the state of one image field in the user product form: its image type data, title,
 * question mark entity, measurement instruction and measurements, plus mandatory, disabled and
 * filled flags.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import com.dalronix.customer.domain.entities.QuestionMarkEntity
import com.dalronix.customer.domain.entities.TypeEntity
import com.dalronix.customer.domain.entities.UserProductImageMeasurements

/**
 * isFilled defaults to whether typeData has any product images at construction, and is not
 * recomputed when typeData is later replaced.
 */
data class ProductImageViewData(
    val fieldId: String,
    val title: String,
    var typeData: TypeEntity.ImageType,
    var isDisable: Boolean,
    val questionMark: QuestionMarkEntity,
    val isMandatory: Boolean,
    val measurementInstruction: String,
    val imageMeasurements: List<UserProductImageMeasurements>,
    var isFilled: Boolean = typeData.images.productImageList.isNotEmpty(),
)
