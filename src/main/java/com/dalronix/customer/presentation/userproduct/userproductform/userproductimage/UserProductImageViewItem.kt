/*
 * Models the adapter's rows as a sealed pair of image and add-image items, each holding RowData
 * and a ViewType that defaults to its own kind.
 */
package com.dalronix.customer.presentation.userproduct.userproductform.userproductimage

import com.dalronix.customer.domain.enums.ProductImageSource

sealed class UserProductImageViewItem(
    val viewType: ViewType
) {

    data class ImageViewItem(
        val type: ViewType = ViewType.Image,
        val data: RowData
    ) : UserProductImageViewItem(type)

    data class AddImageViewItem(
        val type: ViewType = ViewType.AddImage,
        val data: RowData
    ) : UserProductImageViewItem(type)


    data class RowData(
        val imageUrl: String = "",
        val imageName: String = "",
        val sectionId: Int,
        val serialNo: Int,
        val imageId: String,
        val imageTag: ProductImageSource,
        val arEnabled: Boolean
    )

    /**
     * Ordinals are used as RecyclerView view-type ids.
     */
    enum class ViewType {
        Image, AddImage
    }
}
