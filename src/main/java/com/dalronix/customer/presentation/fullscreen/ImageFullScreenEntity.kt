package com.dalronix.customer.presentation.fullscreen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Images to show in full screen, starting at [position].
 */
@Parcelize
data class ImageFullScreenEntity(
    val imageUrls: List<String>,
    val position: Int = 0,
) : Parcelable
