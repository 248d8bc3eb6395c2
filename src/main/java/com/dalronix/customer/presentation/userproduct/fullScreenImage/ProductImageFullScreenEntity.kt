/*
 * Carries one product image's identifiers, location, source and flags as a Parcelable.
 * writeToParcel writes the thirteen fields in declaration order, with enums stored by name and
 * booleans as 1 or 0. The Parcel constructor reads them back in that same order, and CREATOR hands
 * that constructor to Android when it rebuilds the object.
 */
package com.dalronix.customer.presentation.userproduct.fullScreenImage

import android.os.Parcel
import android.os.Parcelable
import com.dalronix.customer.domain.enums.ProductImageSource

data class ProductImageFullScreenEntity(
    val imageTitle: String,
    val userProductId: String,
    val categoryId: String,
    var imageUri: String,
    var imageUrl: String = "",
    var imageId: String = "",
    val sectionId: Int,
    var imageSource: ProductImageSource,
    val fieldId: String,
    val imageType: ImageType = ImageType.NEW,
    val isLastImage: Boolean = false,
    val arEnabled: Boolean,
    var imagePath: String = ""
) : Parcelable {

    /**
     * Reads must match writeToParcel field for field. Each string is asserted non-null, and an
     * enum name that valueOf does not know throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        ProductImageSource.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        ImageType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageTitle)
        parcel.writeString(userProductId)
        parcel.writeString(categoryId)
        parcel.writeString(imageUri)
        parcel.writeString(imageUrl)
        parcel.writeString(imageId)
        parcel.writeInt(sectionId)
        parcel.writeString(imageSource.name)
        parcel.writeString(fieldId)
        parcel.writeString(imageType.name)
        // On read, any nonzero int becomes true.
        parcel.writeInt(if (isLastImage) 1 else 0)
        parcel.writeInt(if (arEnabled) 1 else 0)
        parcel.writeString(imagePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks for
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ProductImageFullScreenEntity> {
        override fun createFromParcel(parcel: Parcel): ProductImageFullScreenEntity {
            return ProductImageFullScreenEntity(parcel)
        }

        override fun newArray(size: Int): Array<ProductImageFullScreenEntity?> {
            return arrayOfNulls(size)
        }
    }

}
