/*
 * Adds two navigation callbacks to BaseNavigator: an image chooser dialog that takes the AR flag,
 * and an auto-scale fragment that takes the image entity.
 */
package com.dalronix.customer.presentation.userproduct.fullScreenImage

import com.dalronix.customer.common.base.BaseNavigator

interface ProductImageFullScreenNavigator : BaseNavigator {

    fun navigateToImageChooserDialog(arEnabled: Boolean)
    fun navigateToAutoScaleFragment(
        userProductImageData: ProductImageFullScreenEntity
    )
}
